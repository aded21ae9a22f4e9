package com.vellelia.yeslibrary.meta.form.component.container;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaGeneralPanel;

/**
 * A panel whose components follow the focused row of a grid; the grid is the parent grid key.
 * It lays out its children like a general panel.
 */
public class MetaSubDetail extends MetaGeneralPanel {
	public static final String TAG_NAME = "SubDetail";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public int getControlType() {
		return ControlType.SUBDETAIL;
	}

	@Override
	public MetaSubDetail clone() {
		return (MetaSubDetail) super.clone();
	}

	@Override
	public MetaSubDetail newInstance() {
		return new MetaSubDetail();
	}
}
