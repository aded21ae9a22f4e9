/*
 * Holds one preload entry, a single key that starts empty. It builds no children:
 * createChildMetaObject returns null for every tag, and getChildMetaObjects adds nothing.
 * MetaPreLoadItemCollection creates one of these for each PreLoadItem element it reads.
 */
package com.vellelia.yeslibrary.meta.solution;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * A form key named for loading ahead of use.
 */
public class MetaPreLoadItem extends KeyPairMetaObject {

	public static final String TAG_NAME = "PreLoadItem";

	private String key = "";

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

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

	/**
	 * The key is the only state, so the copy shares nothing that can change with the original.
	 */
	@Override
	public MetaPreLoadItem clone() {
		MetaPreLoadItem newObject = new MetaPreLoadItem();
		newObject.setKey(key);
		return newObject;
	}

	@Override
	public MetaPreLoadItem newInstance() {
		return new MetaPreLoadItem();
	}
}
