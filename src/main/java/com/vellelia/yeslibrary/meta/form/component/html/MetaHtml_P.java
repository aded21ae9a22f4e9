/*
 * Describes a paragraph element with no fields of its own; it supplies the p tag name and control
 * type, and clone and newInstance both return the paragraph type.
 */
package com.vellelia.yeslibrary.meta.form.component.html;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;

public class MetaHtml_P extends MetaHtmlElement {
	
	public final static String TAG_NAME = "p";
	
	@Override
	public int getControlType() {
		return ControlType.HTML_ELEMENT_P;
	}
	
	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaHtml_P clone() {
		return (MetaHtml_P) super.clone();
	}

	@Override
	public MetaHtml_P newInstance() {
		return new MetaHtml_P();
	}

	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}
}
