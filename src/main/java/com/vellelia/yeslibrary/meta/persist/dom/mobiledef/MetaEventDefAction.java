/*
 * Copies a mobile event definition's Key between its element and a MetaEventDef, with an empty
 * default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.mobiledef;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.mobiledef.MetaEventDef;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaEventDefAction extends BaseDomAction<MetaEventDef> {

	/**
	 * Reads only Key.
	 */
	@Override
	public void load(Document doc, Element node, MetaEventDef o, int runType) {
		o.setKey(DomHelper.readAttr(node, "Key", ""));
	}

	/**
	 * Writes Key with the same empty default.
	 */
	@Override
	public void save(Document doc, Element node, MetaEventDef o, int runType) {
		DomHelper.writeAttr(node, "Key", o.getKey(), "");
	}
}
