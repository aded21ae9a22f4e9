/*
 * Adds two initial font settings, a name string and an integer size, to the shared component
 * attributes of a font picker.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.MetaFontPicker;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads the common component attributes and InitFontName and InitFontSize (12 by default).
 */
public class MetaFontPickerAction extends MetaComponentAction<MetaFontPicker> {

	@Override
	public void load(Document doc, Element ele, MetaFontPicker meta, int runType) {
		super.load(doc, ele, meta, runType);
		// The font name falls back to an empty string.
		meta.setInitFontName(DomHelper.readAttr(ele, "InitFontName", ""));
		// InitFontSize is read as an int and becomes 12 when absent.
		meta.setInitFontSize(DomHelper.readAttr(ele, "InitFontSize", 12));
	}

	@Override
	public void save(Document doc, Element ele, MetaFontPicker meta, int runType) {
		super.save(doc, ele, meta, runType);
		DomHelper.writeAttr(ele, "InitFontName", meta.getInitFontName(), "");
		// The size is written with 12 as its fallback, matching load, so both directions treat 12
		// as the default.
		DomHelper.writeAttr(ele, "InitFontSize", meta.getInitFontSize(), 12);
	}
}
