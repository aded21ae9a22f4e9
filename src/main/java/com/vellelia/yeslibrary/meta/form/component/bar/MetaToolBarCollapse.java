package com.vellelia.yeslibrary.meta.form.component.bar;

/**
 * The tool bar content of a shrink view while its collapse view is collapsed (ToolBarCollapse).
 */
public class MetaToolBarCollapse extends MetaShrinkViewPart {

	public static final String TAG_NAME = "ToolBarCollapse";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaToolBarCollapse clone() {
		return (MetaToolBarCollapse) super.clone();
	}

	@Override
	public MetaToolBarCollapse newInstance() {
		return new MetaToolBarCollapse();
	}
}
