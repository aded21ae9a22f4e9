/*
 * Gives controls that have no properties of their own a load and a save that both do nothing, so
 * the element and the MetaEmptyProperties object are left as they are.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaEmptyProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaEmptyPropertiesAction extends DomPropertiesAction<MetaEmptyProperties> {
	
	@Override
	public void loadImpl(Document doc, Element element, MetaEmptyProperties properties, int runType) {
	}
	
	@Override
	public void saveImpl(Document doc, Element element, MetaEmptyProperties properties, int runType) {
	}
	
}
