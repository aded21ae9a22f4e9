/*
 * Registered as "ExtStartListener" in MetaEnhanceActionMap. Load and save have empty bodies, so
 * the MetaExtStartListener takes no attributes from the element and none are written to it.
 */
package com.vellelia.yeslibrary.meta.persist.dom.enhance;

import com.vellelia.yeslibrary.meta.enhance.MetaExtStartListener;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaExtStartListenerAction extends BaseDomAction<MetaExtStartListener>{

	@Override
	public void load(Document doc, Element node, MetaExtStartListener metaObject, int runType) {
		
	}

	@Override
	public void save(Document doc, Element node, MetaExtStartListener metaObject, int runType) {
		
	}

}
