/*
 * Unkeyed collection of custom conditions; for each child tag equal to
 * MetaCustomCondition.TAG_NAME it creates, appends and returns a new MetaCustomCondition, and it
 * returns null for other tags, which is how MetaCondition learns the tag was not a custom
 * condition.
 */
package com.vellelia.yeslibrary.meta.common;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaCustomConditionCollection extends
		GenericNoKeyCollection<MetaCustomCondition> {
	public MetaCustomConditionCollection() {
		super();
	}

	public void getChildMetaObjects(LinkedList<Object> metaObjects) {
	}

	public static final String TAG_NAME = "CustomConditionCollection";

	public String getTagName() {
		return TAG_NAME;
	}

	public AbstractMetaObject createChildMetaObject(IMetaEnv context,
			Object doc, Object curNode, String tagName,
			Object flag, int runType)
			throws MetaException {
		AbstractMetaObject metaObj = null;
		// Matching uses String.equals, so it is exact and case-sensitive, and a tag differing only
		// in case is rejected.
		if (MetaCustomCondition.TAG_NAME.equals(tagName)) {
			MetaCustomCondition one = new MetaCustomCondition();
			this.add(one);
			metaObj = one;
		}
		return metaObj;
	}

	public MetaCustomConditionCollection clone() {
		return (MetaCustomConditionCollection) super.clone();
	}

	public MetaCustomConditionCollection newInstance() {
		return new MetaCustomConditionCollection();
	}

	public boolean isStandaloneNode() {
		return false;
	}

}
