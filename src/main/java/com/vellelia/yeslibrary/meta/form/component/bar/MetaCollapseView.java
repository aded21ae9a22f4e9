package com.vellelia.yeslibrary.meta.form.component.bar;

/**
 * The part of a shrink view that collapses as the content scrolls up (CollapseView); InitExpand
 * tells whether it starts expanded.
 */
public class MetaCollapseView extends MetaShrinkViewPart {

	public static final String TAG_NAME = "CollapseView";

	private boolean initExpand = true;

	public boolean isInitExpand() {
		return this.initExpand;
	}

	public void setInitExpand(boolean initExpand) {
		this.initExpand = initExpand;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaCollapseView clone() {
		MetaCollapseView newObject = (MetaCollapseView) super.clone();
		newObject.setInitExpand(this.initExpand);
		return newObject;
	}

	@Override
	public MetaCollapseView newInstance() {
		return new MetaCollapseView();
	}
}
