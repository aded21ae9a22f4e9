/*
 * Maps a parameter item's Key, Caption and Value, all as strings with an empty default on both
 * load and save; Value is not converted to any other type here.
 */
package com.vellelia.yeslibrary.meta.persist.dom.commondef;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.commondef.MetaParaItem;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaParaItemAction extends BaseDomAction<MetaParaItem> {

	@Override
	public void load(Document doc, Element node, MetaParaItem o, int runType) {
		o.setKey(DomHelper.readAttr(node, "Key", ""));
		o.setCaption(DomHelper.readAttr(node, "Caption", ""));
		// Value stays text; a missing attribute leaves it as the empty default.
		o.setValue(DomHelper.readAttr(node, "Value", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaParaItem o, int runType) {
		DomHelper.writeAttr(node, "Key", o.getKey(), "");
		DomHelper.writeAttr(node, "Caption", o.getCaption(), "");
		DomHelper.writeAttr(node, "Value", o.getValue(), "");
	}
}
