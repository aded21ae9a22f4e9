/*
 * Holds a date as a Long, converting non-null input with TypeConvertor.toLong and leaving null as
 * null. setValue relies on check to decide whether to move the current value into oldValue.
 * compareTo places null before any number, and toString returns the caption.
 */
package com.vellelia.yeslibrary.ui.form.internal.unitdata;

import com.vellelia.yeslibrary.common.util.TypeConvertor;

public class UnitDataUTCDate implements IUnitData<Long> {

	private Long value;
	private Long oldValue;
	private String caption = "";

	public UnitDataUTCDate() {

	}

	public UnitDataUTCDate(Long date, String caption) {
		this.value = date;
		this.caption = caption;
	}

	@Override
	public Long getValue() {
		return this.value;
	}

	@Override
	public boolean setValue(Object v) {
		// Null skips conversion, so the value can be cleared.
		Long tmp = v == null ? null : TypeConvertor.toLong(v);
		if (!check(tmp)) {
			this.oldValue = this.value;
			this.value = tmp;
			return true;
		}
		return false;
	}

	/**
	 * Returns true when the candidate equals the current value, with two nulls counted as equal; a
	 * true result makes setValue report no change.
	 */
	private boolean check(Long lTemp) {
		if (this.value == null && lTemp == null) {
			return true;
		} else {
			// At least one side is non-null here. If the current value is null, lTemp is non-null
			// and lTemp.equals(null) gives false.
			return this.value == null ? lTemp.equals(this.value) : this.value.equals(lTemp);
		}
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof UnitDataUTCDate)) {
			return false;
		}
		UnitDataUTCDate data = (UnitDataUTCDate) o;
		Object v = data.getValue();
		if (this.value != null && v != null) {
			return this.value.equals(v);
		} else {
			return false;
		}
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

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public int compareTo(IUnitData dtTarget) {
		Object anOtherValue = dtTarget == null ? null : dtTarget.getValue();
		Long curValue = this.value;
		if (curValue == null && anOtherValue == null) {
			return 0;
		}
		if (curValue != null && anOtherValue == null) {
			return 1;
		}
		if (curValue == null && anOtherValue != null) {
			return -1;
		}
		// This is reached only with both sides non-null. The target's value is converted to Long,
		// so 1000L compared against 2000L returns a negative result.
		return curValue.compareTo(TypeConvertor.toLong(anOtherValue));
	}

	@Override
	public boolean isNullValue() {
		// A value of 0 counts as empty, just like null.
		return this.value == null || this.value.longValue() == 0;
	}

	@Override
	public Long getOldValue() {
		return this.oldValue;
	}

	@Override
	public int getType() {
		return UTCDate;
	}

	@Override
	public Long convert(Object value) {
		return TypeConvertor.toLong(value);
	}

}
