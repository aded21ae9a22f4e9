/*
 * Supplies an empty loadImpl and saveImpl for grid designer properties, so no attribute is read
 * from or written to the element for them.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaGridDesignerProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaGridDesignerPropertiesAction extends DomPropertiesAction<MetaGridDesignerProperties> {
	
	@Override
	public void loadImpl(Document doc, Element element, MetaGridDesignerProperties properties, int runType) {
	}
	
	@Override
	public void saveImpl(Document doc, Element element, MetaGridDesignerProperties properties, int runType) {
	}
}
