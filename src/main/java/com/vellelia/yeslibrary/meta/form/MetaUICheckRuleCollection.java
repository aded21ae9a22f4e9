/*
 * Unkeyed, ordered collection of MetaUICheckRule entries read from a UICheckRuleCollection
 * element. Each UICheckRule child node becomes a new rule that is added and returned without
 * preprocessing, and other node names yield null. clone and newInstance narrow their return type
 * to this class.
 */
package com.vellelia.yeslibrary.meta.form;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaUICheckRuleCollection extends GenericNoKeyCollection<MetaUICheckRule> {
	public static final String TAG_NAME = "UICheckRuleCollection";

	/**
	 * Leaves the list untouched, so rules are not reported as child objects through this method.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> allChilds) {

	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String sNodeName,
			Object flag, int runType) throws MetaException {
		AbstractMetaObject resultMetaObject = null;
		// For any other node name nothing is added and null is returned.
		if ("UICheckRule".equals(sNodeName)) {
			MetaUICheckRule metaExp = new MetaUICheckRule();
			this.add(metaExp);
			resultMetaObject = metaExp;
		}
		return resultMetaObject;
	}

	/**
	 * Only narrows the return type; copying is left entirely to the superclass clone.
	 */
	@Override
	public MetaUICheckRuleCollection clone() {
		return (MetaUICheckRuleCollection) super.clone();
	}

	@Override
	public MetaUICheckRuleCollection newInstance() {
		return new MetaUICheckRuleCollection();
	}
}
