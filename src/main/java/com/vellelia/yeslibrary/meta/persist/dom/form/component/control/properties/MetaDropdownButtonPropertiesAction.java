/*
 * Copies a dropdown button's Icon attribute into MetaDropdownButtonProperties on load and writes
 * it back on save with an empty string as its default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaDropdownButtonProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaDropdownButtonPropertiesAction extends DomPropertiesAction<MetaDropdownButtonProperties> {
	
	@Override
	public void loadImpl(Document doc, Element element, MetaDropdownButtonProperties properties, int runType) {
		// A missing Icon attribute reads as null and leaves the current icon as it was.
		String icon = DomHelper.readAttr(element, "Icon", null);
		if (icon != null) {
			properties.setIcon(icon);
		}
	}
	
	@Override
	public void saveImpl(Document doc, Element element, MetaDropdownButtonProperties properties, int runType) {
		DomHelper.writeAttr(element, "Icon", properties.getIcon(), "");
	}

}
