package com.vellelia.yeslibrary.meta.form.component.grid;

import com.vellelia.yeslibrary.meta.common.MetaCustomData;

/**
 * Custom data of a custom cell type, written as CellCustomData; it holds the same items as
 * CustomData.
 */
public class MetaCellCustomData extends MetaCustomData {

	public static final String TAG_NAME = "CellCustomData";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaCellCustomData clone() {
		return (MetaCellCustomData) super.clone();
	}

	@Override
	public MetaCellCustomData newInstance() {
		return new MetaCellCustomData();
	}
}
