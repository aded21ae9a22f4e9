/*
 * Registered as "ExtExportService" in MetaEnhanceActionMap. Load and save have empty bodies, so
 * the MetaExtExportService takes no attributes from the element and none are written to it.
 */
package com.vellelia.yeslibrary.meta.persist.dom.enhance;

import com.vellelia.yeslibrary.meta.enhance.MetaExtExportService;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaExtExportServiceAction extends BaseDomAction<MetaExtExportService>{

	@Override
	public void load(Document doc, Element node, MetaExtExportService metaObject, int runType) {
		
	}

	@Override
	public void save(Document doc, Element node, MetaExtExportService metaObject, int runType) {
		
	}

}
