/*
 * Persists toggle buttons by running the shared component load or save first and then handling one
 * extra Icon attribute on the same element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.MetaToggleButton;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaToggleButtonAction extends MetaComponentAction<MetaToggleButton> {

	@Override
	public void load(Document doc, Element ele, MetaToggleButton obj, int runType) {
		// The base component attributes are handled first, then the icon.
		super.load(doc, ele, obj, runType);

		// A missing Icon attribute gives an empty string, not null.
		obj.setIcon(DomHelper.readAttr(ele, "Icon", ""));
	}

	@Override
	public void save(Document doc, Element ele, MetaToggleButton obj, int runType) {
		super.save(doc, ele, obj, runType);
		DomHelper.writeAttr(ele, "Icon", obj.getIcon(), "");
	}
}
