/*
 * Copies an icon control's Icon attribute into MetaIconProperties when it is present and writes it
 * back on save with an empty-string default, the same attribute handling the dropdown button
 * action uses.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaIconProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaIconPropertiesAction extends DomPropertiesAction<MetaIconProperties> {
	
	@Override
	public void loadImpl(Document doc, Element element, MetaIconProperties properties, int runType) {
		String icon = DomHelper.readAttr(element, "Icon", null);
		if (icon != null) {
			properties.setIcon(icon);
		}
	}
	
	@Override
	public void saveImpl(Document doc, Element element, MetaIconProperties properties, int runType) {
		DomHelper.writeAttr(element, "Icon", properties.getIcon(), "");
	}
	
}
