/*
 * Collects check rules, without keys, under a tag named CheckRuleCollection. Each child tag named
 * CheckRule becomes a MetaCheckRule, which is preprocessed from its node and added in the order
 * met.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaCheckRuleCollection extends GenericNoKeyCollection<MetaCheckRule> {
	public static final String TAG_NAME = "CheckRuleCollection";

	/**
	 * Reports no children, so the rules held here are not listed through this method.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> childList) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object document, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		AbstractMetaObject childObject = null;
		// Any other tag name is ignored and null is returned.
		if ("CheckRule".equals(tagName)) {
			childObject = new MetaCheckRule();
			childObject.preProcessMetaObject(metaEnv, document, node, flag, runType);
			add(MetaCheckRule.class.cast(childObject));
		}
		return childObject;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaCheckRuleCollection();
	}
}
