/*
 * Copies five string attributes of an Entry element to a MetaEntry and back, with the same
 * attribute names, order and empty-string defaults in load and save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.entry;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.entry.MetaEntry;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads and writes the attributes of a menu folder ("Entry") element.
 */
public class MetaEntryAction extends BaseDomAction<MetaEntry> {

	@Override
	public void load(Document document, Element element, MetaEntry metaObject, int runType) {
		metaObject.setKey(DomHelper.readAttr(element, "Key", ""));
		metaObject.setCaption(DomHelper.readAttr(element, "Caption", ""));
		// Visible and Enable are kept as raw strings rather than booleans, so they are not
		// evaluated here, and an absent one reads as "".
		metaObject.setVisible(DomHelper.readAttr(element, "Visible", ""));
		metaObject.setEnable(DomHelper.readAttr(element, "Enable", ""));
		metaObject.setIcon(DomHelper.readAttr(element, "Icon", ""));
	}

	@Override
	public void save(Document document, Element element, MetaEntry metaObject, int runType) {
		DomHelper.writeAttr(element, "Key", metaObject.getKey(), "");
		DomHelper.writeAttr(element, "Caption", metaObject.getCaption(), "");
		DomHelper.writeAttr(element, "Visible", metaObject.getVisible(), "");
		DomHelper.writeAttr(element, "Enable", metaObject.getEnable(), "");
		DomHelper.writeAttr(element, "Icon", metaObject.getIcon(), "");
	}
}
