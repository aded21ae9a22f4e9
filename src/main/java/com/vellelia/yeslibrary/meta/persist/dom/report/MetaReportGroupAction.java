/*
 * Copies a report group's Key and Caption between its element and a MetaReportGroup, both as text
 * with an empty default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.report.MetaReportGroup;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A report group of a cluster file.
 */
public class MetaReportGroupAction extends BaseDomAction<MetaReportGroup> {
	/**
	 * Reads Key and Caption, each defaulting to an empty string.
	 */
	@Override
	public void load(Document doc, Element node, MetaReportGroup meta, int runType) {
		meta.setKey(DomHelper.readAttr(node, "Key", ""));
		meta.setCaption(DomHelper.readAttr(node, "Caption", ""));
	}

	/**
	 * Writes Key and Caption with the same empty defaults as load.
	 */
	@Override
	public void save(Document doc, Element node, MetaReportGroup meta, int runType) {
		DomHelper.writeAttr(node, "Key", meta.getKey(), "");
		DomHelper.writeAttr(node, "Caption", meta.getCaption(), "");
	}
}
