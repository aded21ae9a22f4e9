/*
 * Registered as "ExtMidFunction" in MetaEnhanceActionMap. Load and save have empty bodies, so the
 * MetaExtMidFunction takes no attributes from the element and none are written to it.
 */
package com.vellelia.yeslibrary.meta.persist.dom.enhance;

import com.vellelia.yeslibrary.meta.enhance.MetaExtMidFunction;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaExtMidFunctionAction extends BaseDomAction<MetaExtMidFunction>{

	@Override
	public void load(Document doc, Element node, MetaExtMidFunction metaObject, int runType) {
		
	}

	@Override
	public void save(Document doc, Element node, MetaExtMidFunction metaObject, int runType) {
		
	}

}
