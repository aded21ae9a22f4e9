/*
 * Copies a report data field's Key, Caption and DataType between its element and a
 * MetaReportDataField. DataType is an int with a default of -1, and the other two are text with an
 * empty default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.report.MetaReportDataField;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A field of a report data table.
 */
public class MetaReportDataFieldAction extends BaseDomAction<MetaReportDataField> {
	/**
	 * Reads the three attributes, each with its own default.
	 */
	@Override
	public void load(Document doc, Element node, MetaReportDataField meta, int runType) {
		meta.setKey(DomHelper.readAttr(node, "Key", ""));
		meta.setCaption(DomHelper.readAttr(node, "Caption", ""));
		// The int default -1 selects the int overload of readAttr.
		meta.setDataType(DomHelper.readAttr(node, "DataType", -1));
	}

	/**
	 * Writes the same attributes with defaults matching load.
	 */
	@Override
	public void save(Document doc, Element node, MetaReportDataField meta, int runType) {
		DomHelper.writeAttr(node, "Key", meta.getKey(), "");
		DomHelper.writeAttr(node, "Caption", meta.getCaption(), "");
		DomHelper.writeAttr(node, "DataType", meta.getDataType(), -1);
	}
}
