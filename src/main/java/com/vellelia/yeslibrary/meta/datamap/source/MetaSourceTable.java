package com.vellelia.yeslibrary.meta.datamap.source;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollectionWithKey;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * A table of the source data object and the source fields read from it.
 */
public class MetaSourceTable extends GenericNoKeyCollectionWithKey<MetaSourceField> {
	public static final String TAG_NAME = "SourceTable";

	private String key = "";

	@Override
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaSourceTable newInstance() {
		return new MetaSourceTable();
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		MetaSourceField child = null;
		if ("SourceField".equals(tagName)) {
			child = new MetaSourceField();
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
	public MetaSourceTable clone() {
		MetaSourceTable newObject = (MetaSourceTable) super.clone();
		newObject.setKey(key);
		return newObject;
	}
}
