/*
 * Copies a report grid section's Key, Caption and Type between its element and a
 * MetaReportGridSection. Type is parsed into a ReportSectionType on load and written back through
 * toString on save, with "Table" as its text default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.report.MetaReportGridSection;
import com.vellelia.yeslibrary.meta.report.ReportSectionType;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A grid section: its key, caption and kind (ReportSectionType).
 */
public class MetaReportGridSectionAction extends BaseDomAction<MetaReportGridSection> {
	/**
	 * Key and Caption are read as text, then Type is read and parsed.
	 */
	@Override
	public void load(Document doc, Element node, MetaReportGridSection meta, int runType) {
		meta.setKey(DomHelper.readAttr(node, "Key", ""));
		meta.setCaption(DomHelper.readAttr(node, "Caption", ""));
		// A missing Type reads as "Table", which is then parsed into the enum.
		meta.setType(ReportSectionType.parse(DomHelper.readAttr(node, "Type", "Table")));
	}

	/**
	 * Writes the same three attributes in load's order.
	 */
	@Override
	public void save(Document doc, Element node, MetaReportGridSection meta, int runType) {
		DomHelper.writeAttr(node, "Key", meta.getKey(), "");
		DomHelper.writeAttr(node, "Caption", meta.getCaption(), "");
		// The enum's text form is compared against the same "Table" default that load uses.
		DomHelper.writeAttr(node, "Type", ReportSectionType.toString(meta.getType()), "Table");
	}
}
