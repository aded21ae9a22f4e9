/*
 * Copies the Key and Caption attributes of an element into a MetaApp on load and back on save.
 * Both use an empty-string default, which save passes to writeAttr as well, so an absent attribute
 * and an empty one load alike.
 */
package com.vellelia.yeslibrary.meta.persist.dom.app;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.app.MetaApp;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaAppAction extends BaseDomAction<MetaApp> {

	@Override
	public void load(Document doc, Element node, MetaApp o, int runType) {
		o.setKey(DomHelper.readAttr(node, "Key", ""));
		o.setCaption(DomHelper.readAttr(node, "Caption", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaApp o, int runType) {
		DomHelper.writeAttr(node, "Key", o.getKey(), "");
		DomHelper.writeAttr(node, "Caption", o.getCaption(), "");
	}
}
