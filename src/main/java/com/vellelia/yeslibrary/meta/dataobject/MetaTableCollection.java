package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * The tables of a data object, keyed by table key, in document order.
 */
public class MetaTableCollection extends GenericKeyCollection<MetaTable> {

	public static final String TAG_NAME = "TableCollection";

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	/**
	 * Only "Table" makes a child; it is preprocessed so that it is added under its key.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject result = null;
		if (MetaTable.TAG_NAME.equals(tagName)) {
			MetaTable table = new MetaTable();
			table.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(table);
			result = table;
		}
		return result;
	}

	/**
	 * Gives every table its level: the main table and tables without a parent are level 0, and
	 * each table is one level below the table its ParentKey names.
	 */
	public void doPostProcess(String mainTableKey) {
		for (MetaTable table : this) {
			int level = 0;
			String parentKey = table.getParentKey();
			// The walk stops at a missing parent, and the size bound stops a loop of parent keys.
			while (parentKey != null && !parentKey.isEmpty() && !table.getKey().equals(mainTableKey) && level < size()) {
				MetaTable parent = get(parentKey);
				if (parent == null) {
					break;
				}
				level++;
				parentKey = parent.getParentKey();
			}
			table.setLevelID(level);
		}
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaTableCollection();
	}
}
