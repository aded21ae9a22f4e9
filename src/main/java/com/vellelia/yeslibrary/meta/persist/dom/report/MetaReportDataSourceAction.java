/*
 * Registered under DataSource in MetaReportActionMap; load and save copy no attributes between the
 * node and the MetaReportDataSource.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report;

import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.report.MetaReportDataSource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaReportDataSourceAction extends BaseDomAction<MetaReportDataSource> {

	/**
	 * No attributes are read, so the object keeps the values it was created with.
	 */
	@Override
	public void load(Document document, Element node, MetaReportDataSource object, int runType) {

	}

	@Override
	public void save(Document document, Element node, MetaReportDataSource object, int runType) {

	}

}
