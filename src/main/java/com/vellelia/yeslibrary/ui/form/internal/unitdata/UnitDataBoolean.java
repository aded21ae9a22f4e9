/*
 * Holds a Boolean converted from any input by TypeConvertor.toBoolean, and tracks the previous
 * value on each change. The caption doubles as the toString output, while equality and hashing use
 * only the value.
 */
package com.vellelia.yeslibrary.ui.form.internal.unitdata;

import com.vellelia.yeslibrary.common.util.TypeConvertor;

/**
 * bool value
 * 
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class UnitDataBoolean implements IUnitData<Boolean> {
	private Boolean value;
	private Boolean oldValue;
	// The caption starts as the text false, so toString on a default instance yields that text.
	private String caption = "false";

	public UnitDataBoolean() {
	}

	public UnitDataBoolean(Object data, String caption) {
		this.setValue(data);
		this.caption = caption;
	}

	@Override
	public boolean setValue(Object data) {
		Boolean tmp = TypeConvertor.toBoolean(data);

		// The converted result is compared, so different inputs that convert to the same Boolean
		// report no change.
		if (!tmp.equals(this.value)) {
			this.oldValue = this.value;
			this.value = tmp;
			return true;
		}
		return false;
	}

	@Override
	public Boolean getValue() {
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
		if (!(obj instanceof UnitDataBoolean)) {
			return false;
		}
		UnitDataBoolean data = (UnitDataBoolean) obj;
		return data.getValue().equals(this.value);
	}

	@Override
	public int hashCode() {
		return this.value == null ? 0 : value.hashCode();
	}

	@Override
	public int compareTo(IUnitData dtTarget) {
		// A null target compares as false, so a true value yields a positive result and a false
		// value yields 0.
		Boolean anOtherValue = dtTarget == null ? false : TypeConvertor.toBoolean(dtTarget.getValue());
		Boolean curValue = this.value;
		return curValue.compareTo(anOtherValue);
	}

	@Override
	public String toString() {
		return this.getCaption();
	}

	@Override
	public boolean isNullValue() {
		// False counts as empty, just like null.
		return (this.value == null || this.value.booleanValue() == false);
	}

	@Override
	public Boolean getOldValue() {
		return this.oldValue;
	}

	@Override
	public int getType() {
		return Boolean;
	}

	@Override
	public Boolean convert(Object value) {
		return TypeConvertor.toBoolean(value);
	}

}
