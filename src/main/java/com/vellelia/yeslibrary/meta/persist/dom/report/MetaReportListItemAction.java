/*
 * Copies a list item's Value and Caption between its element and a MetaReportListItem, both as
 * text with an empty default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.report.MetaReportListItem;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A list format item.
 */
public class MetaReportListItemAction extends BaseDomAction<MetaReportListItem> {
	/**
	 * Reads Value and Caption, each defaulting to an empty string.
	 */
	@Override
	public void load(Document doc, Element node, MetaReportListItem meta, int runType) {
		meta.setValue(DomHelper.readAttr(node, "Value", ""));
		meta.setCaption(DomHelper.readAttr(node, "Caption", ""));
	}

	/**
	 * Writes Value and Caption with the same empty defaults as load.
	 */
	@Override
	public void save(Document doc, Element node, MetaReportListItem meta, int runType) {
		DomHelper.writeAttr(node, "Value", meta.getValue(), "");
		DomHelper.writeAttr(node, "Caption", meta.getCaption(), "");
	}
}
