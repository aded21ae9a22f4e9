/*
 * Represents a migration source table as a keyed collection of MetaDMSourceField children. While
 * metadata is read, createChildMetaObject builds and appends a field for each SourceField tag. The
 * table's own key is its tableKey.
 */
package com.vellelia.yeslibrary.meta.datamigration;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollectionWithKey;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaDMSourceTable extends GenericNoKeyCollectionWithKey<MetaDMSourceField> {
	
	
	private String tableKey = null;
	private boolean isPrimary = false;
	public static final String TAG_NAME = "SourceTable";

	@Override
	public void getChildMetaObjects(LinkedList<Object> childObjects) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object document, Object element, String tagName, Object flag, int runType)
			throws MetaException {
		// Tag names are compared case-sensitively. Any tag other than SourceField adds nothing and
		// returns null.
		AbstractMetaObject resultMetaObject = null;
		if (MetaDMSourceField.TAG_NAME.equals(tagName)) {
			MetaDMSourceField metaDMSourceField = new MetaDMSourceField();
			this.add(metaDMSourceField);
			resultMetaObject = metaDMSourceField;
		}
		return resultMetaObject;
	}

    public void setTableKey(String tableKey) {
        this.tableKey = tableKey;
    }

    public String getTableKey() {
        return tableKey;
    }

    public void setIsPrimary(boolean isPrimary) {
        this.isPrimary = isPrimary;
    }

    public boolean getIsPrimary() {
        return isPrimary;
    }

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaDMSourceTable();
	}
	
	@Override
	public AbstractMetaObject clone() {
		// Relies on super.clone returning a MetaDMSourceTable, or the cast throws
		// ClassCastException. tableKey and isPrimary are then copied onto the result.
		MetaDMSourceTable newSourceTable = (MetaDMSourceTable)super.clone();
		newSourceTable.setTableKey(this.tableKey);
		newSourceTable.setIsPrimary(this.isPrimary);
		return newSourceTable;
	}

	@Override
	public String getKey() {
		// tableKey is null until setTableKey runs, so the collection key can be null.
		return this.tableKey;
	}	
	

}
