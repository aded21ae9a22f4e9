/*
 * Maps the Key, Caption and Value attributes of a combo box or list box item to MetaDefaultItem
 * and back; these items carry no component attributes.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDefaultItem;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads one item of a combo box or list box: Key, Caption and Value.
 */
public class MetaDefaultItemAction extends BaseDomAction<MetaDefaultItem> {

	@Override
	public void load(Document doc, Element ele, MetaDefaultItem meta, int runType) {
		// All three are plain strings with empty fallbacks; Value is not converted to any other
		// type here.
		meta.setKey(DomHelper.readAttr(ele, "Key", ""));
		meta.setCaption(DomHelper.readAttr(ele, "Caption", ""));
		meta.setValue(DomHelper.readAttr(ele, "Value", ""));
	}

	@Override
	public void save(Document doc, Element ele, MetaDefaultItem meta, int runType) {
		// Save writes them in the same order with the same fallbacks as load.
		DomHelper.writeAttr(ele, "Key", meta.getKey(), "");
		DomHelper.writeAttr(ele, "Caption", meta.getCaption(), "");
		DomHelper.writeAttr(ele, "Value", meta.getValue(), "");
	}
}
