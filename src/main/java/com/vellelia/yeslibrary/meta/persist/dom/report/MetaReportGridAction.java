/*
 * Registered under Grid in MetaReportActionMap; load and save move no attributes between the node
 * and the MetaReportGrid.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report;

import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.report.MetaReportGrid;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaReportGridAction extends BaseDomAction<MetaReportGrid> {

	/**
	 * The grid object is left as constructed.
	 */
	@Override
	public void load(Document document, Element node, MetaReportGrid object, int runType) {

	}

	@Override
	public void save(Document document, Element node, MetaReportGrid object, int runType) {
		
	}

}
