/*
 * Holds two charging lists, one of charging objects and one of charging rule groups; the
 * constructor creates both, and each getter returns the same instance on every call.
 */
package com.vellelia.yeslibrary.meta.biz;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.charging.MetaChargingObjectList;
import com.vellelia.yeslibrary.meta.charging.MetaChargingRuleGroupList;

import java.util.LinkedList;

public class MetaBizExtend extends AbstractMetaObject {
	private MetaChargingObjectList chargingObjectList = null;
	private MetaChargingRuleGroupList chargingRuleGroupList = null;
	public static final String TAG_NAME = "BizExtend";

	public MetaBizExtend() {
		this.chargingObjectList = new MetaChargingObjectList();
		this.chargingRuleGroupList = new MetaChargingRuleGroupList();
	}

	/**
	 * Leaves the passed list as it is; because both fields are private, code outside this class
	 * reaches the charging lists only through their getters.
	 */
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	public String getTagName() {
		return TAG_NAME;
	}

	public AbstractMetaObject createChildMetaObject(IMetaEnv env,
			Object doc, Object node, String tagName, Object flag, int runType)
			throws MetaException {
		return null;
	}

	public MetaChargingObjectList getCharginbObjectList() {
		return this.chargingObjectList;
	}

	public MetaChargingRuleGroupList getChargingRuleGroupList() {
		return this.chargingRuleGroupList;
	}

	public AbstractMetaObject clone() {
		return null;
	}

	/**
	 * Goes through the constructor, so the new object gets its own new lists rather than sharing
	 * this one's.
	 */
	public AbstractMetaObject newInstance() {
		return new MetaBizExtend();
	}
}
