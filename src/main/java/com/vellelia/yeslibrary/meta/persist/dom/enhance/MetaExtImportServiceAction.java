/*
 * Registered as "ExtImportService" in MetaEnhanceActionMap. Load and save have empty bodies, so
 * the MetaExtImportService takes no attributes from the element and none are written to it.
 */
package com.vellelia.yeslibrary.meta.persist.dom.enhance;

import com.vellelia.yeslibrary.meta.enhance.MetaExtImportService;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaExtImportServiceAction extends BaseDomAction<MetaExtImportService>{

	@Override
	public void load(Document doc, Element node, MetaExtImportService metaObject, int runType) {
		
	}

	@Override
	public void save(Document doc, Element node, MetaExtImportService metaObject, int runType) {
		
	}

}
