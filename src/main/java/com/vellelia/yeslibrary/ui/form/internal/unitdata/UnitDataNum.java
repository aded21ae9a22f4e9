/*
 * Holds a BigDecimal that starts at zero, converting non-null input with
 * TypeConvertor.toBigDecimal. setValue asks check, which compares numerically, whether to move the
 * current value into oldValue. equals instead uses BigDecimal.equals, which also compares scale.
 */
package com.vellelia.yeslibrary.ui.form.internal.unitdata;

import com.vellelia.yeslibrary.common.util.TypeConvertor;

import java.math.BigDecimal;

public class UnitDataNum implements IUnitData<BigDecimal> {

	/**
	 * These fields are package-private, so classes in this package can assign them directly; both
	 * start at zero for the no-argument constructor.
	 */
	BigDecimal value = BigDecimal.ZERO;
	BigDecimal oldValue = BigDecimal.ZERO;
	private String caption = "";

	public UnitDataNum(BigDecimal bd, String strCaption) {
		this.value = bd;
		this.caption = strCaption;
	}

	public UnitDataNum() {
	}

	@Override
	public BigDecimal getValue() {
		return this.value;
	}

	@Override
	public boolean setValue(Object v) {
		BigDecimal bd = null;
		// Null is kept as null rather than converted, which lets the value be cleared.
		if (v == null) {
			bd = null;
		} else {
			bd = TypeConvertor.toBigDecimal(v);
		}

		if (!check(bd)) {
			this.oldValue = this.value;
			this.value = bd;

			return true;
		}

		return false;

	}

	private boolean check(BigDecimal bd) {
		if (this.value == null) {
			return bd == null;
		} else {
			if (bd == null) {
				return false;
			}
			// compareTo ignores scale, so changing 1.0 to 1.00 reports no change and keeps the
			// stored 1.0.
			return this.value.compareTo(bd) == 0;
		}
	}

	@Override
	public String getCaption() {
		return this.caption;
	}

	@Override
	public void setCaption(String strCaption) {
		this.caption = strCaption;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof UnitDataNum)) {
			return false;
		}
		UnitDataNum data = (UnitDataNum) o;
		// Unlike check, BigDecimal.equals counts scale, so holders of 1.0 and 1.00 are unequal.
		return this.value == null ? data.getValue() == null : this.value.equals(data.getValue());
	}

	@Override
	public int hashCode() {
		return this.value == null ? 0 : value.hashCode();
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public int compareTo(IUnitData dtTarget) {
		BigDecimal anOtherValue = dtTarget == null ? BigDecimal.ZERO : TypeConvertor.toBigDecimal(dtTarget.getValue());
		// A null target or a null stored value counts as zero, so a null value compared against -2
		// gives a positive result.
		BigDecimal curValue = this.value == null ? BigDecimal.ZERO : this.value;
		return curValue.compareTo(anOtherValue);
	}

	@Override
	public boolean isNullValue() {
		// Null and numeric zero in any scale, such as 0.00, both count as empty.
		return (this.value == null || this.value.compareTo(BigDecimal.ZERO) == 0);
	}

	public boolean isNegtive() {
		return this.value == null ? false : this.value.compareTo(BigDecimal.ZERO) < 0;
	}

	@Override
	public BigDecimal getOldValue() {
		return this.oldValue;
	}

	@Override
	public int getType() {
		return Num;
	}

	@Override
	public BigDecimal convert(Object value) {
		return TypeConvertor.toBigDecimal(value);
	}

}
