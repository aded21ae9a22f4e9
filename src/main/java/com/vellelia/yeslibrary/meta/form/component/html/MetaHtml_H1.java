/*
 * Describes an h1 heading element with no fields of its own; it supplies the h1 tag name and
 * control type, and clone and newInstance both return the h1 type.
 */
package com.vellelia.yeslibrary.meta.form.component.html;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;

public class MetaHtml_H1 extends MetaHtmlElement {
	
	public final static String TAG_NAME = "h1";
	
	@Override
	public int getControlType() {
		return ControlType.HTML_ELEMENT_H1;
	}
	
	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaHtml_H1 clone() {
		return (MetaHtml_H1) super.clone();
	}

	@Override
	public MetaHtml_H1 newInstance() {
		return new MetaHtml_H1();
	}

	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}
}
