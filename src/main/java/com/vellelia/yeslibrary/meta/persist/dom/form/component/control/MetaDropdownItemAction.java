/*
 * Maps a dropdown menu entry's Key and Text strings and its Separator flag between the element and
 * MetaDropdownItem.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaDropdownItem;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads one menu entry of a dropdown or split button: Key, Text and Separator.
 */
public class MetaDropdownItemAction extends BaseDomAction<MetaDropdownItem> {

	@Override
	public void load(Document doc, Element ele, MetaDropdownItem meta, int runType) {
		// Key and Text fall back to empty strings; the three attributes are read independently, so
		// a separator entry may still carry text.
		meta.setKey(DomHelper.readAttr(ele, "Key", ""));
		meta.setText(DomHelper.readAttr(ele, "Text", ""));
		// Separator is false unless the attribute says otherwise.
		meta.setSeparator(DomHelper.readAttr(ele, "Separator", false));
	}

	@Override
	public void save(Document doc, Element ele, MetaDropdownItem meta, int runType) {
		DomHelper.writeAttr(ele, "Key", meta.getKey(), "");
		DomHelper.writeAttr(ele, "Text", meta.getText(), "");
		// isSeparator is written with the same false fallback.
		DomHelper.writeAttr(ele, "Separator", meta.isSeparator(), false);
	}
}
