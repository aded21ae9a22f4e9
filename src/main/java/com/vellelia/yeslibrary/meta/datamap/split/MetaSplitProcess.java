/*
 * Leaf metadata for a SplitProcess element that holds a description and an impl string, both empty
 * by default. It never creates children, and clone copies both strings onto a new
 * MetaSplitProcess.
 */
package com.vellelia.yeslibrary.meta.datamap.split;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaSplitProcess extends AbstractMetaObject{

	private String description = "";
	private String impl = "";
	
	public static final String TAG_NAME = "SplitProcess";
	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public void setImpl(String impl) {
		this.impl = impl;
	}

	public String getImpl() {
		return impl;
	}

	/**
	 * Every tag returns null, so nested elements are not turned into objects.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc,
			Object node, String tagName, Object flag, int runType)
			throws MetaException {
		return null;
	}
	@Override
	public AbstractMetaObject clone(){
		// The copy is built directly with the constructor, not through newInstance.
		MetaSplitProcess newObject = new MetaSplitProcess();
		newObject.setDescription(description);
		newObject.setImpl(impl);
		return newObject;
	}
	public AbstractMetaObject newInstance() {
		return null;
	}

}
