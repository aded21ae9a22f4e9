/*
 * Script object bound to the "Expression" tag. Its constructor passes that tag to MetaBaseScript,
 * and clone and newInstance narrow the inherited return types to this class.
 */
package com.vellelia.yeslibrary.meta.charging;

import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

public class MetaChargingRuleExpression extends MetaBaseScript
{
	/**
	 * TAG_NAME: Expression
	 */
	public static final String TAG_NAME = "Expression";

	public MetaChargingRuleExpression()
	{
		super(TAG_NAME);
	}
	
	@Override
	public MetaChargingRuleExpression clone()
	{
		return (MetaChargingRuleExpression) super.clone();
	}	

	@Override
	public MetaChargingRuleExpression newInstance()
	{
		return new MetaChargingRuleExpression();
	}
}
