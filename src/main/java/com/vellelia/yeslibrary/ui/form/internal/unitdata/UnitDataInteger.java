/*
 * Holds an Integer converted from any input with TypeConvertor.toInteger, and records the previous
 * value each time setValue stores a different number. Equality and hashing depend on the value
 * only, while toString returns the caption.
 */
package com.vellelia.yeslibrary.ui.form.internal.unitdata;

import com.vellelia.yeslibrary.common.util.TypeConvertor;

/**
 * Integer value
 * 
 */
public class UnitDataInteger implements IUnitData<Integer> {
	private Integer value;
	private Integer oldValue;
	private String caption = "";

	public UnitDataInteger() {
	}

	/**
	 * Input runs through setValue so it gets converted. Because value starts null, oldValue stays
	 * null after construction.
	 */
	public UnitDataInteger(Object value, String caption) {
		this.setValue(value);
		this.caption = caption;
	}

	@Override
	public boolean setValue(Object data) {
		Integer tmp = TypeConvertor.toInteger(data);

		// Sameness is checked after conversion, so inputs that convert to the same Integer report
		// no change.
		if (!tmp.equals(this.value)) {
			this.oldValue = this.value;
			this.value = tmp;
			return true;
		}
		return false;
	}

	@Override
	public Integer getValue() {
		return this.value;
	}

	@Override
	public Integer getOldValue() {
		return this.oldValue;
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
		if (!(obj instanceof UnitDataInteger)) {
			return false;
		}
		UnitDataInteger data = (UnitDataInteger) obj;
		return data.getValue().equals(this.value);
	}

	@Override
	public int hashCode() {
		return this.value == null ? 0 : value.hashCode();
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public int compareTo(IUnitData dtTarget) {
		// A null target compares as 0, so a value of 5 returns a positive result against it and -3
		// returns a negative one.
		Integer anOtherValue = dtTarget == null ? 0 : TypeConvertor.toInteger(dtTarget.getValue());
		Integer curValue = this.value;
		return curValue.compareTo(anOtherValue);
	}

	@Override
	public String toString() {
		return this.getCaption();
	}

	@Override
	public boolean isNullValue() {
		// Only null counts as empty; zero is a real value here.
		return this.value == null;
	}

	@Override
	public int getType() {
		return Integer;
	}

	@Override
	public Integer convert(Object value) {
		return TypeConvertor.toInteger(value);
	}

}
