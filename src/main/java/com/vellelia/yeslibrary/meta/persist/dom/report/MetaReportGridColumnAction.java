/*
 * Transfers a report grid column's type, width, visibility, expand key and lock flag between DOM
 * attributes and a MetaReportGridColumn. Each read uses the same default as its matching write.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.report.MetaReportGridColumn;
import com.vellelia.yeslibrary.meta.report.ReportColumnType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaReportGridColumnAction extends BaseDomAction<MetaReportGridColumn> {

	@Override
	public void load(Document document, Element node, MetaReportGridColumn object, int runType) {
		// Type is text parsed by ReportColumnType and defaults to Fix on load and save.
		object.setType(ReportColumnType.parse(DomHelper.readAttr(node, "Type", "Fix")));
		// Width defaults to 0 and Lock to false in both directions.
		object.setWidth(DomHelper.readAttr(node, "Width", 0));
		// Visible is kept as a string, not a boolean, so it is copied without conversion.
		object.setVisible(DomHelper.readAttr(node, "Visible", ""));
		object.setExpandKey(DomHelper.readAttr(node, "ExpandKey", ""));
		object.setLock(DomHelper.readAttr(node, "Lock", false));
	}

	@Override
	public void save(Document document, Element node, MetaReportGridColumn object, int runType) {
		DomHelper.writeAttr(node, "Type", ReportColumnType.toString(object.getType()), "Fix");
		DomHelper.writeAttr(node, "Width", object.getWidth(), 0);
		DomHelper.writeAttr(node, "Visible", object.getVisible(), "");
		DomHelper.writeAttr(node, "ExpandKey", object.getExpandKey(), "");
		DomHelper.writeAttr(node, "Lock", object.isLock(), false);
	}

}
