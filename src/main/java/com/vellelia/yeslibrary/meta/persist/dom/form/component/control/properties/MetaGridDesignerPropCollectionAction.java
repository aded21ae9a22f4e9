/*
 * Provides a DOM action for MetaGridDesignerPropCollection whose load and save both do nothing. It
 * extends BaseDomAction and overrides load and save themselves, rather than the loadImpl and
 * saveImpl hooks used by the properties actions.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaGridDesignerPropCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaGridDesignerPropCollectionAction extends BaseDomAction<MetaGridDesignerPropCollection> {
	
	@Override
	public void load(Document doc, Element element, MetaGridDesignerPropCollection property, int runType) {
	}
	
	@Override
	public void save(Document doc, Element element, MetaGridDesignerPropCollection property, int runType) {
	}
}
