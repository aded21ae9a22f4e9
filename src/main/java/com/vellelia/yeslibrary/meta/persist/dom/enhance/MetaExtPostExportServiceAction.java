/*
 * Registered as "ExtPostExportService" in MetaEnhanceActionMap. Load and save have empty bodies,
 * so the MetaExtPostExportService takes no attributes from the element and none are written to it.
 */
package com.vellelia.yeslibrary.meta.persist.dom.enhance;

import com.vellelia.yeslibrary.meta.enhance.MetaExtPostExportService;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaExtPostExportServiceAction extends BaseDomAction<MetaExtPostExportService>{

	@Override
	public void load(Document doc, Element node, MetaExtPostExportService metaObject, int runType) {
		
	}

	@Override
	public void save(Document doc, Element node, MetaExtPostExportService metaObject, int runType) {
		
	}

}
