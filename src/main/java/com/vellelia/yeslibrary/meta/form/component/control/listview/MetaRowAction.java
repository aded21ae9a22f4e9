package com.vellelia.yeslibrary.meta.form.component.control.listview;

import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

/**
 * One action of a list row's context menu (RowAction): the script (its content) run on the row
 * and the caption of the menu entry. Row actions are kept by key.
 */
public class MetaRowAction extends MetaBaseScript {

	public static final String TAG_NAME = "RowAction";

	private String caption = "";

	public MetaRowAction() {
		super(TAG_NAME);
	}

	public String getCaption() {
		return this.caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	/**
	 * The collection adds a row action under its key, so the action must be read first.
	 */
	@Override
	public boolean needPreLoad() {
		return true;
	}

	@Override
	public MetaRowAction clone() {
		MetaRowAction newObject = (MetaRowAction) super.clone();
		newObject.setCaption(this.caption);
		return newObject;
	}

	@Override
	public MetaRowAction newInstance() {
		return new MetaRowAction();
	}
}
