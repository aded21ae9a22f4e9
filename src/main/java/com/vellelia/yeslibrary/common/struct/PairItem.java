package com.vellelia.yeslibrary.common.struct;

/**
 * A value with the caption shown for it.
 */
public class PairItem {

	private Object value = null;

	private String caption = null;

	public PairItem() {
	}

	public PairItem(Object value, String caption) {
		this.value = value;
		this.caption = caption;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	/**
	 * The caption, as a list shows the item.
	 */
	@Override
	public String toString() {
		return caption;
	}
}
