/*
 * Holds a Long converted through TypeConvertor.toLong, and shifts the replaced value into oldValue
 * whenever setValue receives a different number. Equality and hashCode look only at the value, and
 * toString returns the caption.
 */
package com.vellelia.yeslibrary.ui.form.internal.unitdata;

import com.vellelia.yeslibrary.common.util.TypeConvertor;

/**
 * Long value
 * 
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class UnitDataLong implements IUnitData<Long> {
	private Long value;
	private Long oldValue;
	private String caption = "";

	public UnitDataLong() {
	}

	// Converts through setValue. Since value starts null, oldValue is still null after
	// construction.
	public UnitDataLong(Object value, String caption) {
		this.setValue(value);
		this.caption = caption;
	}

	@Override
	public boolean setValue(Object data) {
		Long tmp = TypeConvertor.toLong(data);

		// Sameness is checked after conversion, so inputs that convert to the same Long report no
		// change.
		if (!tmp.equals(this.value)) {
			this.oldValue = this.value;
			this.value = tmp;
			return true;
		}
		return false;
	}

	@Override
	public Long getValue() {
		return this.value;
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
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof UnitDataLong)) {
			return false;
		}
		UnitDataLong data = (UnitDataLong) obj;
		return data.getValue().equals(this.value);
	}

	@Override
	public int hashCode() {
		return this.value == null ? 0 : value.hashCode();
	}

	@Override
	public int compareTo(IUnitData dtTarget) {
		// A null target counts as 0L, so comparing 10L against it gives a positive result.
		Long anOtherValue = dtTarget == null ? 0L : TypeConvertor.toLong(dtTarget.getValue());
		Long curValue = this.value;
		return curValue.compareTo(anOtherValue);
	}

	@Override
	public String toString() {
		return this.getCaption();
	}

	@Override
	public boolean isNullValue() {
		// Zero is not treated as empty; only null is.
		return this.value == null;
	}

	@Override
	public Long getOldValue() {
		return this.oldValue;
	}

	@Override
	public int getType() {
		return Long;
	}

	@Override
	public Long convert(Object value) {
		return TypeConvertor.toLong(value);
	}

}
