/*
 * Describes one index of a schema table by its key, its columns as one string and whether it is
 * unique. It reads no child tags, and clone copies these three values into a new index.
 */
package com.vellelia.yeslibrary.meta.schema;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

public class MetaIndex extends KeyPairMetaObject {

	public static final String TAG_NAME = "Index";

	private String key = "";
	private String columns = "";
	private boolean unique = false;

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	/**
	 * An index has no nested elements, so every child tag yields null.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getColumns() {
		return columns;
	}

	public void setColumns(String columns) {
		this.columns = columns;
	}

	public boolean isUnique() {
		return unique;
	}

	public void setUnique(boolean unique) {
		this.unique = unique;
	}

	@Override
	public MetaIndex clone() {
		// Built field by field rather than through super.clone, so key, columns and unique are
		// what the copy takes from this index.
		MetaIndex newObject = new MetaIndex();
		newObject.setKey(key);
		newObject.setColumns(columns);
		newObject.setUnique(unique);
		return newObject;
	}

	@Override
	public MetaIndex newInstance() {
		return new MetaIndex();
	}
}
