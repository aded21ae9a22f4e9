/*
 * Holds one key and one value string from a "Para" tag. It takes no child tags, so
 * createChildMetaObject returns null for every tag and getChildMetaObjects adds nothing.
 */
package com.vellelia.yeslibrary.meta.common;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * A key and value pair ("Para").
 */
public class MetaPara extends KeyPairMetaObject {

	public static final String TAG_NAME = "Para";

	private String key = "";
	private String value = "";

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

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Copies both strings into a new instance. Java strings are immutable, so nothing the copy
	 * holds can change through this object.
	 */
	@Override
	public MetaPara clone() {
		MetaPara newObject = new MetaPara();
		newObject.setKey(key);
		newObject.setValue(value);
		return newObject;
	}

	/**
	 * Returns an instance whose key and value are empty strings, as the field defaults give.
	 */
	@Override
	public MetaPara newInstance() {
		return new MetaPara();
	}
}
