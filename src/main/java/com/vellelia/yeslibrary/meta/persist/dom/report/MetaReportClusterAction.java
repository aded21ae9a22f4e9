/*
 * Registered under ReportCluster in MetaReportClusterActionMap; its load and save leave both the
 * node and the MetaReportCluster untouched.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report;

import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.report.MetaReportCluster;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaReportClusterAction extends BaseDomAction<MetaReportCluster> {

	/**
	 * Nothing is read from the node here.
	 */
	@Override
	public void load(Document document, Element node, MetaReportCluster object, int runType) {

	}

	@Override
	public void save(Document document, Element node, MetaReportCluster object, int runType) {

	}

}
