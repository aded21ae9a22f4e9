/*
 * A participator defined by a formula string, which starts empty and is the only field clone
 * copies.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute.participator;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;

/**
 * 中间公式参与者.
 */
public class MetaMidFormula extends Participator {

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	public final static String TAG_NAME = "MidFormula";

	private String formula;

	public MetaMidFormula() {
		// Starts as "" rather than null, so reading the formula of a fresh object gives an empty
		// string.
		this.formula = "";
	}


	public String getFormula() {
		return formula;
	}

	public void setFormula(String formula) {
		this.formula = formula;
	}

	@Override
	public AbstractMetaObject clone() {
		// newInstance gives a fresh object, so clone carries over only the formula; a String is
		// immutable and can be shared.
		MetaMidFormula newMidFormula = (MetaMidFormula) this.newInstance();
		newMidFormula.setFormula(this.formula);
		return newMidFormula;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaMidFormula();
	}
}
