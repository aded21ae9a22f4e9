/*
 * Holds a java.util.Date, converting input with TypeConvertor.toDate and keeping the replaced date
 * in oldValue when setValue stores a different one. check decides sameness, with two nulls counted
 * as equal. compareTo orders a null date before any non-null date, and toString returns the
 * caption.
 */
package com.vellelia.yeslibrary.ui.form.internal.unitdata;

import com.vellelia.yeslibrary.common.util.TypeConvertor;

import java.util.Date;

public class UnitDataDate implements IUnitData<Date> {

	private Date value;
	private Date oldValue;
	private String caption = "";

	public UnitDataDate() {

	}

	/**
	 * Stores the date directly without conversion and leaves oldValue null.
	 */
	public UnitDataDate(Date date, String caption) {
		this.value = date;
		this.caption = caption;
	}

	@Override
	public Date getValue() {
		return this.value;
	}

	@Override
	public boolean setValue(Object v) {
		Date tmp = TypeConvertor.toDate(v);

		if (!check(tmp)) {
			this.oldValue = this.value;
			this.value = tmp;
			return true;
		}
		return false;
	}

	/**
	 * Returns true when the candidate matches the current date, which makes setValue report no
	 * change.
	 */
	private boolean check(Date dTemp) {
		if (this.value == null && dTemp == null) {
			return true;
		}
		// When the current date is null, the candidate is non-null here, so dTemp.equals(null)
		// yields false and the new date is taken.
		return this.value == null ? dTemp.equals(this.value) : this.value.equals(dTemp);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof UnitDataDate)) {
			return false;
		}
		UnitDataDate date = (UnitDataDate) o;
		return date.getValue() == null ? this.value == null : date.getValue().equals(this.value);
	}

	@Override
	public int hashCode() {
		return this.value == null ? 0 : value.hashCode();
	}

	@Override
	public void setCaption(String strCaption) {
		this.caption = strCaption;
	}

	@Override
	public String getCaption() {
		return this.caption;
	}

	@Override
	public String toString() {
		return this.getCaption();
	}

	@Override
	public int compareTo(IUnitData dtTarget) {
		Object anOtherValue = dtTarget == null ? null : dtTarget.getValue();
		Date curValue = this.value;
		if (curValue == null && anOtherValue == null) {
			return 0;
		}
		if (curValue != null && anOtherValue == null) {
			return 1;
		}
		if (curValue == null && anOtherValue != null) {
			return -1;
		}
		// Both sides are non-null here. The target's raw value is converted to a Date before the
		// chronological comparison.
		return curValue.compareTo(TypeConvertor.toDate(anOtherValue));
	}

	@Override
	public boolean isNullValue() {
		return this.value == null;
	}

	@Override
	public Date getOldValue() {
		return this.oldValue;
	}

	@Override
	public int getType() {
		return Date;
	}

	@Override
	public Date convert(Object value) {
		return TypeConvertor.toDate(value);
	}

}
