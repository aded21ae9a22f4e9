/*
 * Holds the key, caption and value strings of one "ParaItem" tag. It takes no child tags, so
 * createChildMetaObject returns null for every tag and getChildMetaObjects adds nothing.
 */
package com.vellelia.yeslibrary.meta.commondef;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * One item of a parameter group: the value stored and the caption shown.
 */
public class MetaParaItem extends AbstractMetaObject {

	public static final String TAG_NAME = "ParaItem";

	private String key = "";
	private String caption = "";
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

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * All three strings carry over to an instance that is made directly rather than through
	 * newInstance.
	 */
	@Override
	public MetaParaItem clone() {
		MetaParaItem newObject = new MetaParaItem();
		newObject.setKey(key);
		newObject.setCaption(caption);
		newObject.setValue(value);
		return newObject;
	}

	@Override
	public MetaParaItem newInstance() {
		return new MetaParaItem();
	}
}
