package com.vellelia.yeslibrary.ui.form.internal.unitdata;

import java.math.BigDecimal;

/**
 * init runs after the parent constructor, so value and oldValue always end up null.
 */
public class UnitDataNullableNum extends UnitDataNum {

	public UnitDataNullableNum(BigDecimal bd, String strCaption) {
		super(bd, strCaption);
		init();
	}

	public UnitDataNullableNum() {
		init();
	}

	private void init() {
		this.value = null;
		this.oldValue = null;
	}
}
