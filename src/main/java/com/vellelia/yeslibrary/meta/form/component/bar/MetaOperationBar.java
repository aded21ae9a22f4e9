package com.vellelia.yeslibrary.meta.form.component.bar;

/**
 * The operation bar of a shrink view, kept on top of the scrolling content (OperationBar).
 */
public class MetaOperationBar extends MetaShrinkViewPart {

	public static final String TAG_NAME = "OperationBar";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaOperationBar clone() {
		return (MetaOperationBar) super.clone();
	}

	@Override
	public MetaOperationBar newInstance() {
		return new MetaOperationBar();
	}
}
