/*
 * Holds any object without conversion, and records the prior value whenever setValue stores a
 * different one. isEqu decides sameness through equals, and it counts two nulls as equal.
 */
package com.vellelia.yeslibrary.ui.form.internal.unitdata;

public class UnitDataAny implements IUnitData<Object> {

	private Object value;
	private Object oldValue;
	private String caption;

	@Override
	public boolean setValue(Object value) {
		// Only an unequal value moves the current one into oldValue. Setting the same value
		// returns false and leaves oldValue untouched.
		if (!isEqu(value, this.value)) {
			this.oldValue = this.value;
			this.value = value;
			return true;
		}
		return false;
	}

	@Override
	public Object getValue() {
		return this.value;
	}

	@Override
	public Object getOldValue() {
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
	@SuppressWarnings("rawtypes")
	public int compareTo(IUnitData dtTarget) {
		// Returns -1 for every target, including this instance itself.
		return -1;
	}

	@Override
	public boolean isNullValue() {
		return this.value == null;
	}

	@Override
	public int getType() {
		return Any;
	}

	@Override
	public Object convert(Object value) {
		return value;
	}

	private boolean isEqu(Object o1, Object o2) {
		if (o1 == null) {
			return o2 == null;
		}
		return o1.equals(o2);
	}
}
