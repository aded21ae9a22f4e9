package com.vellelia.yeslibrary.meta.form.component.bar;

/**
 * The tool bar content of a shrink view while its collapse view is expanded (ToolBarExpand).
 */
public class MetaToolBarExpand extends MetaShrinkViewPart {

	public static final String TAG_NAME = "ToolBarExpand";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaToolBarExpand clone() {
		return (MetaToolBarExpand) super.clone();
	}

	@Override
	public MetaToolBarExpand newInstance() {
		return new MetaToolBarExpand();
	}
}
