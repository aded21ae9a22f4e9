/*
 * Registered under Columns in MetaReportActionMap; load and save exchange no attributes with the
 * MetaReportGridColumns object.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report;

import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.report.MetaReportGridColumns;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaReportGridColumnsAction extends BaseDomAction<MetaReportGridColumns> {

	/**
	 * Nothing is read from the Columns node itself.
	 */
	@Override
	public void load(Document document, Element node, MetaReportGridColumns object, int runType) {

	}

	@Override
	public void save(Document document, Element node, MetaReportGridColumns object, int runType) {
		
	}

}
