/*
 * A leaf StartListener element that carries two strings, description and impl, and has no child
 * elements: createChildMetaObject returns null for every tag.
 */
package com.vellelia.yeslibrary.meta.enhance;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaStartListener extends AbstractMetaObject {
	private String description;

	private String impl;

	public MetaStartListener() {
		super();
		// Both strings start empty rather than null, so the getters return an empty string until a
		// setter is called.
		this.description = "";
		this.impl = "";
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	public static final String TAG_NAME = "StartListener";

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType)
			throws MetaException {
		return null;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return this.description;
	}

	public void setImpl(String impl) {
		this.impl = impl;
	}

	public String getImpl() {
		return this.impl;
	}

	@Override
	public AbstractMetaObject clone() {
		// The copy is built through newInstance, and then the two string references are copied;
		// there are no nested objects to clone.
		MetaStartListener newObject = (MetaStartListener) newInstance();
		newObject.setDescription(this.description);
		newObject.setImpl(this.impl);
		return newObject;
	}
	
	@Override
	public AbstractMetaObject newInstance() {
		return new MetaStartListener();
	}

}
