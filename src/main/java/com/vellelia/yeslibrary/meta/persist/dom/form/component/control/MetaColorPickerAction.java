/*
 * Adds the InitColor string to the shared component attributes of a colour picker.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.MetaColorPicker;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads the common component attributes and InitColor.
 */
public class MetaColorPickerAction extends MetaComponentAction<MetaColorPicker> {

	@Override
	public void load(Document doc, Element ele, MetaColorPicker meta, int runType) {
		// Component attributes come first; InitColor is kept as raw text, empty when missing, with
		// no parsing.
		super.load(doc, ele, meta, runType);
		meta.setInitColor(DomHelper.readAttr(ele, "InitColor", ""));
	}

	@Override
	public void save(Document doc, Element ele, MetaColorPicker meta, int runType) {
		super.save(doc, ele, meta, runType);
		// Same empty fallback as in load.
		DomHelper.writeAttr(ele, "InitColor", meta.getInitColor(), "");
	}
}
