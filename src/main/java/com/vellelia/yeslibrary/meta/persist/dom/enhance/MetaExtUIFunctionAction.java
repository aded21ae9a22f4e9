/*
 * Registered as "ExtUIFunction" in MetaEnhanceActionMap. Load and save have empty bodies, so the
 * MetaExtUIFunction takes no attributes from the element and none are written to it.
 */
package com.vellelia.yeslibrary.meta.persist.dom.enhance;

import com.vellelia.yeslibrary.meta.enhance.MetaExtUIFunction;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaExtUIFunctionAction extends BaseDomAction<MetaExtUIFunction>{

	@Override
	public void load(Document doc, Element node, MetaExtUIFunction metaObject, int runType) {
		
	}

	@Override
	public void save(Document doc, Element node, MetaExtUIFunction metaObject, int runType) {
		
	}

}
