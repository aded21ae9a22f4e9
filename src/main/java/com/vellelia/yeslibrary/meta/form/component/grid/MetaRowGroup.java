package com.vellelia.yeslibrary.meta.form.component.grid;

import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

/**
 * The RowGroup script of a grid cell, with the group tag and the item key it groups by.
 */
public class MetaRowGroup extends MetaBaseScript {

	public static final String TAG_NAME = "RowGroup";

	private String tag = "";

	private String itemKey = "";

	public MetaRowGroup() {
		super(TAG_NAME);
	}

	public String getTag() {
		return this.tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getItemKey() {
		return this.itemKey;
	}

	public void setItemKey(String itemKey) {
		this.itemKey = itemKey;
	}

	@Override
	public MetaRowGroup clone() {
		MetaRowGroup newObject = (MetaRowGroup) super.clone();
		newObject.setTag(this.tag);
		newObject.setItemKey(this.itemKey);
		return newObject;
	}

	@Override
	public MetaRowGroup newInstance() {
		return new MetaRowGroup();
	}
}
