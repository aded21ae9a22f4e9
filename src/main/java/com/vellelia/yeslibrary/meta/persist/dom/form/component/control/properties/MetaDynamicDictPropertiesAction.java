/*
 * Loads a dictionary control the same way as MetaDictPropertiesAction and then forces it to be
 * dynamic, while saving is inherited unchanged.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaDictProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaDynamicDictPropertiesAction extends MetaDictPropertiesAction {
	
	@Override
	public void loadImpl(Document doc, Element element, MetaDictProperties properties, int runType) {
		super.loadImpl(doc, element, properties, runType);
		// This runs after the parent load, so it overrides any IsDynamic="false" read from the
		// element.
		properties.setDynamic(true);
	}
	
}
