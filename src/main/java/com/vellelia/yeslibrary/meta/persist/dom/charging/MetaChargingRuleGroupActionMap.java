/*
 * Maps each tag that can appear under a charging rule group to the action for that tag. The tags
 * run from the group itself down to its rules, rule collections, parameters, conditions,
 * expressions, target objects and target fields. The table is handed out through one lazily
 * created shared instance.
 */
package com.vellelia.yeslibrary.meta.persist.dom.charging;

import com.vellelia.yeslibrary.meta.persist.dom.MetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;

public class MetaChargingRuleGroupActionMap extends MetaActionMap {

	@Override
	protected  Object[][] getActionLookupTable() {
		
		// Condition and Expression both use the generic script action, and each row holds its own
		// new instance. Every other row uses an action class specific to charging. The table is
		// rebuilt with new action objects each time this method is called.
		Object[][] enumMap = {
			{"ChargingRule", new MetaChargingRuleAction()},
			{"ChargingRuleCollection", new MetaChargingRuleCollectionAction()},
			{"ChargingPara", new MetaChargingParaAction()},
			{"ChargingRuleGroup", new MetaChargingRuleGroupAction()},
			{"Condition", new MetaBaseScriptAction<>()},
			{"Expression", new MetaBaseScriptAction<>()},
			{"TargetObject", new MetaChargingTargetObjectAction()},
			{"TargetField", new MetaChargingTargetFieldAction()},
		};
		
		return enumMap;
	}
	
	private static MetaChargingRuleGroupActionMap instance = null;
	
	/**
	 * The first call builds the map, and later calls reuse that instance.
	 */
	public static MetaChargingRuleGroupActionMap getInstance() { 
		if (instance == null) { 
			instance = new MetaChargingRuleGroupActionMap();
		}
		return instance;
	}

	@Override
	protected Object[][] getHostActionLookupTable() {
		// No host lookup table is supplied for rule groups.
		return null;
	}

}
