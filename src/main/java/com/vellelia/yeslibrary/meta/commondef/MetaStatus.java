/*
 * Holds one status from a "Status" tag: a key, a caption and an int value. It takes no child tags,
 * so createChildMetaObject returns null and getChildMetaObjects adds nothing.
 */
package com.vellelia.yeslibrary.meta.commondef;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

public class MetaStatus extends KeyPairMetaObject {

	public static final String TAG_NAME = "Status";

	private String key = "";
	private String caption = "";
	/**
	 * The value is 0 until setValue runs, so an unset status cannot be told apart from one set to
	 * 0.
	 */
	private int value = 0;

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

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	/**
	 * Key, caption and value are copied into a fresh instance; the int is copied by value.
	 */
	@Override
	public MetaStatus clone() {
		MetaStatus newObject = new MetaStatus();
		newObject.setKey(key);
		newObject.setCaption(caption);
		newObject.setValue(value);
		return newObject;
	}

	@Override
	public MetaStatus newInstance() {
		return new MetaStatus();
	}
}
