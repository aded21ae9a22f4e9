/*
 * A key collection of charging rule group profiles; like the charging object list, it has no tag
 * (getTagName returns null) and creates no children from XML.
 */
package com.vellelia.yeslibrary.meta.charging;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.persist.dom.charging.MetaChargingRuleGroupProfile;
import java.util.LinkedList;

/**
 * The charging rule groups found by the scan, keyed by key.
 */
public class MetaChargingRuleGroupList extends GenericKeyCollection<MetaChargingRuleGroupProfile> {
	@Override
	public MetaChargingRuleGroupList newInstance() {
		return new MetaChargingRuleGroupList();
	}

	/**
	 * Reports no children, so a walk of the tree through this method does not reach the profiles
	 * held here.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public String getTagName() {
		return null;
	}
}
