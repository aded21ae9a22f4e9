/*
 * Holds an array of ItemData entries with a caption. setValue accepts null or an ItemData array,
 * compares them element by element, and moves the replaced array to oldValue. Equality and hashing
 * also use the array contents, while ordering uses captions.
 */
package com.vellelia.yeslibrary.ui.form.internal.unitdata;

import com.vellelia.yeslibrary.common.struct.dict.ItemData;

import java.util.Arrays;

/**
 * multi dict item array, caption
 * 
 */
public class UnitDataMultiDict implements IUnitData<ItemData[]> {
	private ItemData[] value;
	private ItemData[] oldValue;
	private String caption = "";

	public UnitDataMultiDict() {
	}

	/**
	 * Keeps the given array reference itself, so later writes into that array show through
	 * getValue.
	 */
	public UnitDataMultiDict(ItemData[] value, String caption) {
		this.value = value;
		this.caption = caption;
	}

	@Override
	public ItemData[] getValue() {
		return this.value;
	}

	@Override
	public boolean setValue(Object v) {
		if (v == null) {
			if (this.value == null) {
				return false;
			}
			this.oldValue = this.value;
			this.value = null;
			return true;
		}
		if (v instanceof ItemData[]) {
			ItemData[] items = (ItemData[]) v;
			// Arrays.equals compares element by element, so a new array with the same entries in
			// the same order counts as no change.
			if (Arrays.equals(items, this.value)) {
				return false;
			}
			this.oldValue = this.value;
			this.value = items;
			return true;
		}
		// Inputs of any other type are ignored and report no change.
		return false;
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof UnitDataMultiDict) {
			return Arrays.equals(this.value, ((UnitDataMultiDict) o).getValue());
		}
		return false;
	}

	@Override
	public int hashCode() {
		return this.value == null ? 0 : Arrays.hashCode(value);
	}

	@Override
	public void setCaption(String strCaption) {
		this.caption = strCaption;
	}

	@Override
	public String getCaption() {
		return this.caption;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public int compareTo(IUnitData dtTarget) {
		return this.caption.compareTo(dtTarget.getCaption());
	}

	@Override
	public boolean isNullValue() {
		if (this.value == null) {
			return true;
		}
		for (ItemData itemData : this.value) {
			// The array counts as empty unless some non-null entry has an OID of 0 or more. For
			// example, an array of null and an entry with OID -1 is empty.
			if (itemData != null && itemData.getOID() >= 0) {
				return false;
			}
		}
		return true;
	}

	@Override
	public ItemData[] getOldValue() {
		return this.oldValue;
	}

	@Override
	public int getType() {
		return MultiDict;
	}

	@Override
	public ItemData[] convert(Object value) {
		throw new UnsupportedOperationException();
	}

}
