/*
 * Copies a report cell's display settings between its element and a MetaReportDisplay: two int
 * alignments and three text attributes. HAlign defaults to 1 and VAlign to 16, while BackColor,
 * ForeColor and ShowType default to an empty string. Load and save use the same defaults.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.report.MetaReportDisplay;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Alignment, colours and show type of a cell; font, format and border are child elements.
 */
public class MetaReportDisplayAction extends BaseDomAction<MetaReportDisplay> {
	/**
	 * Reads alignments first, then colours and ShowType.
	 */
	@Override
	public void load(Document doc, Element node, MetaReportDisplay meta, int runType) {
		// The int defaults select the int overload, so both alignments load as numbers.
		meta.setHAlign(DomHelper.readAttr(node, "HAlign", 1));
		meta.setVAlign(DomHelper.readAttr(node, "VAlign", 16));
		meta.setBackColor(DomHelper.readAttr(node, "BackColor", ""));
		meta.setForeColor(DomHelper.readAttr(node, "ForeColor", ""));
		meta.setShowType(DomHelper.readAttr(node, "ShowType", ""));
	}

	/**
	 * Writes the five attributes with defaults matching load; change the alignment defaults on
	 * both sides together.
	 */
	@Override
	public void save(Document doc, Element node, MetaReportDisplay meta, int runType) {
		DomHelper.writeAttr(node, "HAlign", meta.getHAlign(), 1);
		DomHelper.writeAttr(node, "VAlign", meta.getVAlign(), 16);
		DomHelper.writeAttr(node, "BackColor", meta.getBackColor(), "");
		DomHelper.writeAttr(node, "ForeColor", meta.getForeColor(), "");
		DomHelper.writeAttr(node, "ShowType", meta.getShowType(), "");
	}
}
