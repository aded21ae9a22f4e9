/*
 * Copies only Description and Provider between a "UIFunction" element and a MetaUIFunction. It has
 * the same attribute set as the MidFunction handler and no Name attribute.
 */
package com.vellelia.yeslibrary.meta.persist.dom.enhance;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.enhance.MetaUIFunction;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaUIFunctionAction extends BaseDomAction<MetaUIFunction>{

	@Override
	public void save(Document dom, Element node, MetaUIFunction metaObject, int runType) {
		// The empty-string argument matches the fallback that load passes when reading each
		// attribute.
		DomHelper.writeAttr(node, "Description", metaObject.getDescription(), "");
		DomHelper.writeAttr(node, "Provider", metaObject.getProvider(), "");
	}

	@Override
	public void load(Document dom, Element node, MetaUIFunction metaObject, int runType) {
		// Both names must match those written in save, so that values survive a save-and-load
		// round trip.
		metaObject.setDescription(DomHelper.readAttr(node, "Description", ""));
		metaObject.setProvider(DomHelper.readAttr(node, "Provider", ""));
	}

}
