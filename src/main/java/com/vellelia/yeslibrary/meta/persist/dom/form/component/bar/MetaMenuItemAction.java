/*
 * Maps the three plain attributes of a menu item, Key, Caption and Icon, between its element and
 * MetaMenuItem; nothing else on the element is touched here.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.bar;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaMenuItem;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads Key, Caption and Icon of a MenuItem; its Action script and sub-items are child elements.
 */
public class MetaMenuItemAction extends BaseDomAction<MetaMenuItem> {

	@Override
	public void load(Document doc, Element ele, MetaMenuItem meta, int runType) {
		// All three attributes are read with an empty-string fallback, and none depends on
		// another.
		meta.setKey(DomHelper.readAttr(ele, "Key", ""));
		meta.setCaption(DomHelper.readAttr(ele, "Caption", ""));
		meta.setIcon(DomHelper.readAttr(ele, "Icon", ""));
	}

	@Override
	public void save(Document doc, Element ele, MetaMenuItem meta, int runType) {
		// Save writes the same three attributes in the same order and with the same fallbacks as
		// load.
		DomHelper.writeAttr(ele, "Key", meta.getKey(), "");
		DomHelper.writeAttr(ele, "Caption", meta.getCaption(), "");
		DomHelper.writeAttr(ele, "Icon", meta.getIcon(), "");
	}
}
