/*
 * DOM action for the rows collection of a report grid. Both load and save have empty bodies, so
 * this class reads and writes nothing on that element or on MetaReportGridRows.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report;

import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.report.MetaReportGridRows;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaReportGridRowsAction extends BaseDomAction<MetaReportGridRows> {
	@Override
	public void load(Document document, Element element, MetaReportGridRows metaObject, int runType) {
	}

	@Override
	public void save(Document document, Element element, MetaReportGridRows metaObject, int runType) {
	}
}
