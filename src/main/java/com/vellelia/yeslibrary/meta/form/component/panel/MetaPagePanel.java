/*
 * Describes a PagePanel panel that adds no fields and defines no newLayout here; it supplies its
 * tag name and control type, and clone and newInstance return this type.
 */
package com.vellelia.yeslibrary.meta.form.component.panel;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;

public class MetaPagePanel extends MetaPanel {
	public static final String TAG_NAME = "PagePanel";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public int getControlType() {
		return ControlType.PAGEPANEL;
	}

	@Override
	public MetaPagePanel clone() {
		return (MetaPagePanel) super.clone();
	}

	@Override
	public MetaPagePanel newInstance() {
		return new MetaPagePanel();
	}

	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}
}
