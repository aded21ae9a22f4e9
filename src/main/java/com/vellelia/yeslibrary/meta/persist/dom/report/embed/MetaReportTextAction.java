/*
 * Copies an embedded report text between its DOM element and its meta object: the X, Y, Width and
 * Height numbers with default 0 and the Text string with an empty default. load and save use the
 * same names and defaults, so each attribute must be changed in both.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report.embed;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.report.embed.MetaReportText;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Position, size and content of an embedded text.
 */
public class MetaReportTextAction extends BaseDomAction<MetaReportText> {
	@Override
	public void load(Document doc, Element node, MetaReportText meta, int runType) {
		meta.setX(DomHelper.readAttr(node, "X", 0));
		meta.setY(DomHelper.readAttr(node, "Y", 0));
		meta.setWidth(DomHelper.readAttr(node, "Width", 0));
		meta.setHeight(DomHelper.readAttr(node, "Height", 0));
		meta.setText(DomHelper.readAttr(node, "Text", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaReportText meta, int runType) {
		DomHelper.writeAttr(node, "X", meta.getX(), 0);
		DomHelper.writeAttr(node, "Y", meta.getY(), 0);
		DomHelper.writeAttr(node, "Width", meta.getWidth(), 0);
		DomHelper.writeAttr(node, "Height", meta.getHeight(), 0);
		// The text goes out as an attribute value, not as element content.
		DomHelper.writeAttr(node, "Text", meta.getText(), "");
	}
}
