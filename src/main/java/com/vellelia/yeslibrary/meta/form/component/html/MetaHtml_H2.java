/*
 * Describes an h2 heading element with no fields of its own; it supplies the h2 tag name and
 * control type, and clone and newInstance both return the h2 type.
 */
package com.vellelia.yeslibrary.meta.form.component.html;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;

public class MetaHtml_H2 extends MetaHtmlElement {
	
	public final static String TAG_NAME = "h2";
	
	@Override
	public int getControlType() {
		return ControlType.HTML_ELEMENT_H2;
	}
	
	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaHtml_H2 clone() {
		return (MetaHtml_H2) super.clone();
	}

	@Override
	public MetaHtml_H2 newInstance() {
		return new MetaHtml_H2();
	}

	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}
}
