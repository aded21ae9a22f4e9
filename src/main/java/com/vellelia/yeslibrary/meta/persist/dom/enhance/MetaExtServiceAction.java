/*
 * Registered as "ExtService" in MetaEnhanceActionMap and extended by MetaExtSysServiceAction. Load
 * and save have empty bodies, so no attributes move in either direction.
 */
package com.vellelia.yeslibrary.meta.persist.dom.enhance;

import com.vellelia.yeslibrary.meta.enhance.MetaExtService;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaExtServiceAction extends BaseDomAction<MetaExtService>{

	@Override
	public void load(Document doc, Element node, MetaExtService metaObject, int runType) {
		
	}

	@Override
	public void save(Document doc, Element node, MetaExtService metaObject, int runType) {
		
	}

}
