/*
 * Describes one in-place toolbar item by its tag, handler and description, and returns the tag
 * from getKey. It accepts no child elements, and clone copies the three strings into a new
 * instance.
 */
package com.vellelia.yeslibrary.meta.common;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaInplaceToolbar extends KeyPairMetaObject {
	private String tag = "";// ID
	private String handler = "";
	private String description = "";// 工具栏项目描述

	/**
	 * getKey reads the tag field directly, so setTag also changes the key.
	 */
	public String getKey() {
		return tag;
	}

	public MetaInplaceToolbar() {
		super();
	}

	public void getChildMetaObjects(LinkedList<Object> metaObjects) {
	}

	public static final String TAG_NAME = "InplaceToolbar";

	public String getTagName() {
		return TAG_NAME;
	}

	public AbstractMetaObject createChildMetaObject(IMetaEnv context,
			Object doc, Object curNode, String tagName,
			Object flag, int runType)
			throws MetaException {
		// Always null: no child tag is recognised, so nested elements get no meta object from
		// here.
		AbstractMetaObject metaObj = null;
		return metaObj;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getTag() {
		return tag;
	}

	public void setHandler(String handler) {
		this.handler = handler;
	}

	public String getHandler() {
		return handler;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public AbstractMetaObject clone() {
		// The copy is built with the constructor rather than newInstance.
		MetaInplaceToolbar newObject = new MetaInplaceToolbar();
		newObject.setTag(tag);
		newObject.setHandler(handler);
		newObject.setDescription(description);
		return newObject;
	}

	public AbstractMetaObject newInstance() {
		return new MetaInplaceToolbar();
	}

}
