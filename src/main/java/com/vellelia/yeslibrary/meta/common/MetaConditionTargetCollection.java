/*
 * Unkeyed collection of condition targets that, while a document is read, creates a
 * MetaConditionTarget for each child tag equal to MetaConditionTarget.TAG_NAME, appends it and
 * returns it, and returns null for any other tag so the caller can try elsewhere.
 */
package com.vellelia.yeslibrary.meta.common;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaConditionTargetCollection extends
		GenericNoKeyCollection<MetaConditionTarget> {

	public MetaConditionTargetCollection() {
		super();
	}

	public void getChildMetaObjects(LinkedList<Object> metaObjects) {
	}

	public static final String TAG_NAME = "ConditionTargetCollection";

	public String getTagName() {
		return TAG_NAME;
	}

	public AbstractMetaObject createChildMetaObject(IMetaEnv context,
			Object doc, Object curNode, String tagName,
			Object flag, int runType)
			throws MetaException {
		AbstractMetaObject metaObj = null;
		// Any other tag yields null; MetaCondition relies on that to pass the tag on to its custom
		// condition collection.
		if (MetaConditionTarget.TAG_NAME.equals(tagName)) {
			MetaConditionTarget one = new MetaConditionTarget();
			this.add(one);
			metaObj = one;
		}
		return metaObj;
	}

	public MetaConditionTargetCollection clone() {
		return (MetaConditionTargetCollection) super.clone();
	}

	public MetaConditionTargetCollection newInstance() {
		return new MetaConditionTargetCollection();
	}

	public boolean isStandaloneNode() {
		return false;
	}
}
