/*
 * Holds text converted by TypeConvertor.toString, and moves the replaced text into oldValue
 * whenever setValue stores a different string. Emptiness is tested with the Android
 * TextUtils.isEmpty helper, and the caption serves as the toString output.
 */
package com.vellelia.yeslibrary.ui.form.internal.unitdata;

import android.text.TextUtils;

import com.vellelia.yeslibrary.common.util.TypeConvertor;

public class UnitDataString implements IUnitData<String> {

	/**
	 * Value and oldValue start as empty strings, so a default instance already counts as empty.
	 */
	private String value = "";
	private String oldValue = "";
	private String caption = "";

	/**
	 * Stores the given text without conversion, so value may be null here.
	 */
	public UnitDataString(String value, String caption) {
		this.value = value;
		this.caption = caption;
	}

	public UnitDataString() {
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
	public String getValue() {
		return this.value;
	}

	@Override
	public boolean setValue(Object v) {
		String stringValue = TypeConvertor.toString(v);
		if (!stringValue.equals(this.value)) {
			this.oldValue = this.value;
			this.value = stringValue;
			return true;
		}
		return false;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof UnitDataString)) {
			return false;
		}
		UnitDataString data = (UnitDataString) o;
		if (this.value == null && data.getValue() == null) {
			return true;
		}
		return this.value == null ? false : this.value.equals(data.getValue());
	}

	@Override
	public int hashCode() {
		return this.value == null ? 0 : value.hashCode();
	}

	@Override
	public String toString() {
		return this.getCaption();
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public int compareTo(IUnitData dtTarget) {
		Object v = dtTarget.getValue();
		if (this.value == null) {
			// A null value ties with a null target value and sorts before any non-null one.
			return v == null ? 0 : -1;
		}
		// Otherwise the target's value is converted to text and compared lexicographically.
		return this.value.compareTo(TypeConvertor.toString(dtTarget.getValue()));
	}

	@Override
	public boolean isNullValue() {
		// Null and zero-length strings both count as empty.
		return TextUtils.isEmpty(this.value);
	}

	@Override
	public String getOldValue() {
		return this.oldValue;
	}

	@Override
	public int getType() {
		return Str;
	}

	@Override
	public String convert(Object value) {
		return TypeConvertor.toString(value);
	}
}
