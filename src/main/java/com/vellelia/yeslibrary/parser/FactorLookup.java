/*
 * Holds the rules that apply to one grammar factor, keyed by the factor that follows it. It keeps
 * include rules per follow factor and a single exclude rule.
 */
package com.vellelia.yeslibrary.parser;

class FactorLookup {
	private int factorID = -1;
	private Rule[] includeRuleMap = null;
	private int excludeFactorID = -1;
	private Rule excludeRule = null;

	public FactorLookup(int factorID) {
		this.factorID = factorID;
	}

	public int getFactorID() {
		return this.factorID;
	}

	public Rule getIncludeRule(int followFactorID) {
		if (this.includeRuleMap == null) {
			return null;
		}

		// The +1 shift lets follow IDs from -1 to 58 fit into the 60 slots.
		return this.includeRuleMap[followFactorID + 1];
	}

	public void addIncludeRule(int followFactorID, Rule rule) {
		if (this.includeRuleMap == null) {
			this.includeRuleMap = new Rule[60]; // 0是FACTOR_EOF，需要移位
		}
		this.includeRuleMap[followFactorID + 1] = rule;
	}

	/**
	 * With addExcludeRule(5, r), a follow ID of 7 yields r while 5 yields null. The value -1 means
	 * no exclude rule is set.
	 */
	public Rule getExcludeRule(int followFactorID) {
		if (this.excludeFactorID == -1) {
			return null;
		}
		if (this.excludeFactorID == followFactorID) {
			return null;
		}

		return this.excludeRule;
	}

	/**
	 * Only one exclude pair is kept, so a later call replaces the earlier one.
	 */
	public void addExcludeRule(int followFactorID, Rule rule) {
		this.excludeFactorID = followFactorID;
		this.excludeRule = rule;
	}
}
