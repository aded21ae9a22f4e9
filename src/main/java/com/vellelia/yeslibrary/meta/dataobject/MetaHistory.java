/*
 * Holds a data object's history setting as a leaf meta object with two values: a support flag and
 * a target code. By default support is off and the target is HistoryTarget.DB. Nested tags create
 * no children.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.common.def.HistoryTarget;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

public class MetaHistory extends AbstractMetaObject {

	public static final String TAG_NAME = "History";

	/**
	 * False means history stays off until a setter turns it on.
	 */
	private boolean support = false;
	private int target = HistoryTarget.DB;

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

	public boolean isSupport() {
		return support;
	}

	public void setSupport(boolean support) {
		this.support = support;
	}

	public int getTarget() {
		return target;
	}

	public void setTarget(int target) {
		this.target = target;
	}

	/**
	 * Both fields are primitives, so the copy shares nothing with this object.
	 */
	@Override
	public MetaHistory clone() {
		MetaHistory newObject = new MetaHistory();
		newObject.setSupport(support);
		newObject.setTarget(target);
		return newObject;
	}

	@Override
	public MetaHistory newInstance() {
		return new MetaHistory();
	}
}
