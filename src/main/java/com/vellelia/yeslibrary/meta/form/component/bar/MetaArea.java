/*
 * Stores the key and caption of one status bar area as plain strings that default to empty. The
 * element is a leaf: it lists no children, gives null for any nested tag, and clone copies both
 * strings into a fresh instance from newInstance.
 */
package com.vellelia.yeslibrary.meta.form.component.bar;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * One area of a status bar (Area): its key and the text shown in it.
 */
public class MetaArea extends AbstractMetaObject {

	public static final String TAG_NAME = "Area";

	private String key = "";

	private String caption = "";

	public String getKey() {
		return this.key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getCaption() {
		return this.caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		// No nested tag is recognised, so every call returns null.
		return null;
	}

	@Override
	public MetaArea clone() {
		MetaArea newObject = this.newInstance();
		newObject.setKey(this.key);
		newObject.setCaption(this.caption);
		return newObject;
	}

	@Override
	public MetaArea newInstance() {
		return new MetaArea();
	}
}
