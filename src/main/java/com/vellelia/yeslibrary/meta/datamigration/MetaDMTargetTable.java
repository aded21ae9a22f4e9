/*
 * Represents a migration target table as a collection of MetaDMTargetField children plus a table
 * key. Unlike MetaDMSourceTable, it extends GenericNoKeyCollection and does not override getKey.
 */
package com.vellelia.yeslibrary.meta.datamigration;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaDMTargetTable extends GenericNoKeyCollection<MetaDMTargetField> {
	private String tableKey = null;
	public static final String TAG_NAME = "TargetTable";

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
		// Only the exact tag TargetField creates a child, which is appended to this table and
		// returned. Other tags give null.
		AbstractMetaObject resultMetaObject = null;
		if (MetaDMTargetField.TAG_NAME.equals(tagName)) {
			MetaDMTargetField metaDMTargetField = new MetaDMTargetField();
			this.add(metaDMTargetField);
			resultMetaObject = metaDMTargetField;
		}
		return resultMetaObject;
	}

    public void setTableKey(String tableKey) {
        this.tableKey = tableKey;
    }

    public String getTableKey() {
        return tableKey;
    }

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaDMTargetTable();
	}
	
	@Override
	public AbstractMetaObject clone() {
		// The cast assumes super.clone yields a MetaDMTargetTable. The tableKey is copied onto the
		// result afterwards.
		MetaDMTargetTable newTargetTable = (MetaDMTargetTable)super.clone();
		newTargetTable.setTableKey(this.tableKey);
		return newTargetTable;
	}	
}
