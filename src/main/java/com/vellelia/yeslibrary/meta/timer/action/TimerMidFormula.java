/*
 * A timer action of type 1 that carries a formula string; clone builds a new instance through
 * newInstance and copies the formula into it.
 */
package com.vellelia.yeslibrary.meta.timer.action;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;

public class TimerMidFormula extends MetaAbstractAction {

	public final static String TAG_NAME = "TimerMidFormula";

	public int getType() {
		return 1;
	}

	public String getTagName() {
		return TAG_NAME;
	}

	public AbstractMetaObject newInstance() {
		return new TimerMidFormula();
	}



	private String formula;

	public String getFormula() {
		return this.formula;
	}


	public void setFormula(String formula) {
		this.formula = formula;
	}

	/**
	 * The copy is made through the formula setter, so the new object shares the same String
	 * reference.
	 */
	public AbstractMetaObject clone() {
		TimerMidFormula newTimerMidFormula = (TimerMidFormula) this.newInstance();
		newTimerMidFormula.setFormula(formula);
		return newTimerMidFormula;
	}

}
