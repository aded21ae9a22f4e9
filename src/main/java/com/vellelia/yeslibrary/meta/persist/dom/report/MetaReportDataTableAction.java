/*
 * Copies a report data table between its element and a MetaReportDataTable. Six text attributes
 * are mapped with an empty default. SourceType is parsed into a ReportContentSourceType, and
 * written back through toString, with "Field" as the text default both ways.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.report.MetaReportDataTable;
import com.vellelia.yeslibrary.meta.report.ReportContentSourceType;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A data table of the report source.
 */
public class MetaReportDataTableAction extends BaseDomAction<MetaReportDataTable> {
	/**
	 * Reads the six text fields, then SourceType.
	 */
	@Override
	public void load(Document doc, Element node, MetaReportDataTable meta, int runType) {
		meta.setKey(DomHelper.readAttr(node, "Key", ""));
		meta.setCaption(DomHelper.readAttr(node, "Caption", ""));
		meta.setDescription(DomHelper.readAttr(node, "Description", ""));
		meta.setDBTableKey(DomHelper.readAttr(node, "DBTableKey", ""));
		// The Statement attribute goes through setStateument and getStateument, as those methods
		// are named.
		meta.setStateument(DomHelper.readAttr(node, "Statement", ""));
		meta.setFilter(DomHelper.readAttr(node, "Filter", ""));
		// A missing SourceType reads as "Field", which is then parsed into the enum.
		meta.setSourceType(ReportContentSourceType.parse(DomHelper.readAttr(node, "SourceType", "Field")));
	}

	/**
	 * Writes the same seven attributes in load's order.
	 */
	@Override
	public void save(Document doc, Element node, MetaReportDataTable meta, int runType) {
		DomHelper.writeAttr(node, "Key", meta.getKey(), "");
		DomHelper.writeAttr(node, "Caption", meta.getCaption(), "");
		DomHelper.writeAttr(node, "Description", meta.getDescription(), "");
		DomHelper.writeAttr(node, "DBTableKey", meta.getDBTableKey(), "");
		DomHelper.writeAttr(node, "Statement", meta.getStateument(), "");
		DomHelper.writeAttr(node, "Filter", meta.getFilter(), "");
		// toString gives back the text form that parse reads, compared against the same "Field"
		// default.
		DomHelper.writeAttr(node, "SourceType", ReportContentSourceType.toString(meta.getSourceType()), "Field");
	}
}
