/*
 * Names, by key, another data map that runs together with this one, and whether it runs in
 * reverse. The key is what getKey() returns for KeyPairMetaObject lookups. It is a leaf:
 * createChildMetaObject returns null for any tag and getChildMetaObjects adds nothing.
 */
package com.vellelia.yeslibrary.meta.datamap.relatedatamap;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * Another map run together with this one; negative runs it in reverse.
 */
public class MetaRelateDataMap extends KeyPairMetaObject {
	public static final String TAG_NAME = "RelateDataMap";

	private String key = "";
	/**
	 * False by default, so a related map runs forward unless the definition sets this flag.
	 */
	private boolean negative = false;

	@Override
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public boolean isNegative() {
		return negative;
	}

	public void setNegative(boolean negative) {
		this.negative = negative;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaRelateDataMap newInstance() {
		return new MetaRelateDataMap();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public MetaRelateDataMap clone() {
		// The copy uses newInstance() and explicit setters, not super.clone(), so a new field is
		// copied only if a line is added here.
		MetaRelateDataMap newObject = newInstance();
		newObject.setKey(key);
		newObject.setNegative(negative);
		return newObject;
	}

	/**
	 * Read before it is added to its collection, which keys it by the key read here.
	 */
	@Override
	public boolean needPreLoad() {
		return true;
	}
}
