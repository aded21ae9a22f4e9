/*
 * Holds a single ItemData dictionary entry and its caption. setValue accepts only null or an
 * ItemData and moves the replaced entry into oldValue. Ordering uses captions rather than entries.
 */
package com.vellelia.yeslibrary.ui.form.internal.unitdata;

import com.vellelia.yeslibrary.common.struct.dict.ItemData;

public class UnitDataDict implements IUnitData<ItemData> {

	private ItemData value;

	private ItemData oldValue;

	private String caption = "";

	public UnitDataDict() {
	}

	public UnitDataDict(ItemData value, String caption) {
		this.value = value;
		this.caption = caption;
	}

	@Override
	public ItemData getValue() {
		return this.value;
	}

	@Override
	public boolean setValue(Object v) {
		// Clearing to null counts as a change only when an entry was held.
		if (v == null) {
			if (this.value == null) {
				return false;
			}
			this.oldValue = this.value;
			this.value = null;
			return true;
		}
		if (v instanceof ItemData) {
			ItemData item = (ItemData) v;
			if (item.equals(this.value)) {
				return false;
			}
			this.oldValue = this.value;
			this.value = item;
			return true;
		}
		// Any other input type is ignored and reported as no change, leaving value and oldValue as
		// they were.
		return false;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof UnitDataDict)) {
			return false;
		}
		UnitDataDict data = (UnitDataDict) o;
		Object v = data.getValue();
		if (this.value == null) {
			return v == null;
		}
		return this.value.equals(v);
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
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public int compareTo(IUnitData dtTarget) {
		// Orders by caption strings lexicographically and ignores the stored entries.
		return this.caption.compareTo(dtTarget.getCaption());
	}

	@Override
	public boolean isNullValue() {
		// An entry whose OID is 0 counts as empty, like a null entry.
		return (this.value == null || this.value.getOID() == 0);
	}

	@Override
	public ItemData getOldValue() {
		return this.oldValue;
	}

	@Override
	public int getType() {
		return Dict;
	}

	@Override
	public ItemData convert(Object value) {
		// Conversion is not supported and always throws; setValue takes an ItemData directly.
		throw new UnsupportedOperationException();
	}
}
