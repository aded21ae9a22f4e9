/*
 * Copies only Description and Provider between a "MidFunction" element and a MetaMidFunction.
 * Unlike the service handlers, it neither reads nor writes a Name attribute.
 */
package com.vellelia.yeslibrary.meta.persist.dom.enhance;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.enhance.MetaMidFunction;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaMidFunctionAction extends BaseDomAction<MetaMidFunction>{

	@Override
	public void save(Document doc, Element node, MetaMidFunction metaObject, int runType) {
		// The empty-string argument matches the fallback that load passes when reading each
		// attribute.
		DomHelper.writeAttr(node, "Description", metaObject.getDescription(), "");
		DomHelper.writeAttr(node, "Provider", metaObject.getProvider(), "");
	}

	@Override
	public void load(Document doc, Element node, MetaMidFunction metaObject, int runType) {	
		// Both attribute names must match those used in save, so that a saved element round-trips.
		metaObject.setDescription(DomHelper.readAttr(node, "Description", ""));
		metaObject.setProvider(DomHelper.readAttr(node, "Provider", ""));
	}

}
