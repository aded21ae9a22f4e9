/*
 * Script object bound to the "Condition" tag and used as a charging rule group's condition. clone
 * and newInstance narrow the base script's return types to this class.
 */
package com.vellelia.yeslibrary.meta.charging;

import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

public class MetaChargingRuleCondition extends MetaBaseScript
{
	/**
	 * TAG_NAME: Condition
	 */
	public static final String TAG_NAME = "Condition";

	public MetaChargingRuleCondition()
	{
		super(TAG_NAME);
	}
	
	@Override
	public MetaChargingRuleCondition clone()
	{
		return (MetaChargingRuleCondition) super.clone();
	}	

	@Override
	public MetaChargingRuleCondition newInstance()
	{
		return new MetaChargingRuleCondition();
	}
}
