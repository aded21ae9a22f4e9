/*
 * Copies a report font's name, size, bold flag and italic flag between DOM attributes and a
 * MetaReportFont. Each read passes the same default as its matching write.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.report.MetaReportFont;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaReportFontAction extends BaseDomAction<MetaReportFont> {

	@Override
	public void load(Document document, Element node, MetaReportFont object, int runType) {
		object.setName(DomHelper.readAttr(node, "Name", ""));
		// Both load and save use -1 as the Size default, and false for Bold and Italic.
		object.setSize(DomHelper.readAttr(node, "Size", -1));
		object.setBold(DomHelper.readAttr(node, "Bold", false));
		object.setItalic(DomHelper.readAttr(node, "Italic", false));
	}

	@Override
	public void save(Document document, Element node, MetaReportFont object, int runType) {
		DomHelper.writeAttr(node, "Name", object.getName(), "");
		DomHelper.writeAttr(node, "Size", object.getSize(), -1);
		DomHelper.writeAttr(node, "Bold", object.isBold(), false);
		DomHelper.writeAttr(node, "Italic", object.isItalic(), false);
	}

}
