/*
 * Copies a list item's Value and Text between a MetaExcelListItem and its element, each defaulting
 * to an empty string.
 */
package com.vellelia.yeslibrary.meta.persist.dom.excel;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.exceltemplate.MetaExcelListItem;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A list format item.
 */
public class MetaExcelListItemAction extends BaseDomAction<MetaExcelListItem> {
	@Override
	public void load(Document doc, Element node, MetaExcelListItem meta, int runType) {
		// Value and Text are independent strings; nothing here requires either to be set or
		// unique.
		meta.setValue(DomHelper.readAttr(node, "Value", ""));
		meta.setText(DomHelper.readAttr(node, "Text", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaExcelListItem meta, int runType) {
		DomHelper.writeAttr(node, "Value", meta.getValue(), "");
		DomHelper.writeAttr(node, "Text", meta.getText(), "");
	}
}
