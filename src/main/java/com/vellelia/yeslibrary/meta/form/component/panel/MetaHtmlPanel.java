/*
 * Describes an HtmlPanel panel that adds no fields and defines no newLayout here; it supplies its
 * tag name and control type, and clone and newInstance return this type.
 */
package com.vellelia.yeslibrary.meta.form.component.panel;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;

public class MetaHtmlPanel extends MetaPanel {
	public static final String TAG_NAME = "HtmlPanel";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public int getControlType() {
		return ControlType.HTMLPANEL;
	}

	@Override
	public MetaHtmlPanel clone() {
		return (MetaHtmlPanel) super.clone();
	}

	@Override
	public MetaHtmlPanel newInstance() {
		return new MetaHtmlPanel();
	}

	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}
}
