/*
 * Transfers a report value format between DOM attributes and a MetaReportFormat: its data type,
 * transformer, format string, item key and field keys. The data type is held as text in the node.
 * It is converted through ReportFormatDataType.parse on load and ReportFormatDataType.toString on
 * save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.report.MetaReportFormat;
import com.vellelia.yeslibrary.meta.report.ReportFormatDataType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaReportFormatAction extends BaseDomAction<MetaReportFormat> {

	@Override
	public void load(Document document, Element node, MetaReportFormat object, int runType) {
		// Text is the default handed to readAttr before parsing. It matches the default given to
		// writeAttr on save.
		object.setDataType(ReportFormatDataType.parse(DomHelper.readAttr(node, "DataType", "Text")));
		object.setTransformer(DomHelper.readAttr(node, "Transformer", ""));
		object.setFormatString(DomHelper.readAttr(node, "FormatString", ""));
		object.setItemKey(DomHelper.readAttr(node, "ItemKey", ""));
		object.setFieldKeys(DomHelper.readAttr(node, "FieldKeys", ""));
	}

	@Override
	public void save(Document document, Element node, MetaReportFormat object, int runType) {
		// The enum is turned back into its text form before writing, so it is compared against the
		// textual Text default.
		DomHelper.writeAttr(node, "DataType", ReportFormatDataType.toString(object.getDataType()), "Text");
		DomHelper.writeAttr(node, "Transformer", object.getTransformer(), "");
		DomHelper.writeAttr(node, "FormatString", object.getFormatString(), "");
		DomHelper.writeAttr(node, "ItemKey", object.getItemKey(), "");
		DomHelper.writeAttr(node, "FieldKeys", object.getFieldKeys(), "");
	}

}
