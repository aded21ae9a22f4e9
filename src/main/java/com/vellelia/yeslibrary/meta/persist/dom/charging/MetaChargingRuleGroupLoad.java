/*
 * Loader for a charging rule group document. It gives the base AbstractLoad a fresh
 * MetaChargingRuleGroup as the root and the shared MetaChargingRuleGroupActionMap, which resolves
 * each child tag to its action.
 */
package com.vellelia.yeslibrary.meta.persist.dom.charging;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.charging.MetaChargingRuleGroup;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractLoad;

import org.w3c.dom.Element;

public class MetaChargingRuleGroupLoad extends AbstractLoad {
	public MetaChargingRuleGroupLoad(int loadRunType) {
		// loadRunType is forwarded as is to the base loader.
		super(loadRunType);
	}
	
	@Override
	protected AbstractMetaObject newRootMetaObject(Element eNode) { 
		// The element is ignored, so each load starts from a new, empty rule group.
		return new MetaChargingRuleGroup();
	}

	@Override
	protected IMetaActionMap getActionMap() {
		return MetaChargingRuleGroupActionMap.getInstance();
	}
}
