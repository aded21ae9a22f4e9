/*
 * An element that carries no data beyond its CustomConditionPara tag name; it neither creates nor
 * reports children, so it is always a leaf.
 */
package com.vellelia.yeslibrary.meta.common;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

public class MetaCustomConditionPara extends AbstractMetaObject {

	public static final String TAG_NAME = "CustomConditionPara";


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

	/**
	 * With no fields to copy, a clone is just a new empty instance, the same as newInstance.
	 */
	@Override
	public MetaCustomConditionPara clone() {
		return new MetaCustomConditionPara();
	}

	@Override
	public MetaCustomConditionPara newInstance() {
		return new MetaCustomConditionPara();
	}
}
