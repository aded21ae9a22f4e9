package com.vellelia.yeslibrary.meta.datamap.target;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollectionWithKey;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * A table of the target data object; the primary one receives one row per mapped source row.
 */
public class MetaTargetTable extends GenericKeyCollectionWithKey<MetaTargetField> {
	public static final String TAG_NAME = "TargetTable";

	private String key = "";
	private boolean primary = false;

	@Override
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public boolean isPrimary() {
		return primary;
	}

	public void setPrimary(boolean primary) {
		this.primary = primary;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaTargetTable newInstance() {
		return new MetaTargetTable();
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		MetaTargetField child = null;
		if ("TargetField".equals(tagName)) {
			child = new MetaTargetField();
			child.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(child);
		}
		return child;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	/**
	 * Read before it is added to its collection, which keys it by the key read here.
	 */
	@Override
	public boolean needPreLoad() {
		return true;
	}

	@Override
	public MetaTargetTable clone() {
		MetaTargetTable newObject = (MetaTargetTable) super.clone();
		newObject.setKey(key);
		newObject.setPrimary(primary);
		return newObject;
	}

}
