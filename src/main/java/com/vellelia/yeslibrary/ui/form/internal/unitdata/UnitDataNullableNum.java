package com.vellelia.yeslibrary.ui.form.internal.unitdata;

import java.math.BigDecimal;

/**
 * The no-argument form starts with value and oldValue null; the other keeps the given value and
 * starts with oldValue null.
 */
public class UnitDataNullableNum extends UnitDataNum {

	public UnitDataNullableNum(BigDecimal bd, String strCaption) {
		super(bd, strCaption);
		init();
		this.value = bd;
	}

	public UnitDataNullableNum() {
		init();
	}

	private void init() {
		this.value = null;
		this.oldValue = null;
	}
}
