/*
 * Persists a report row-expand object by passing both load and save straight to
 * MetaBaseScriptAction. The overrides add no attributes of their own, so all element handling for
 * MetaReportRowExpand comes from that parent.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report;

import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;
import com.vellelia.yeslibrary.meta.report.MetaReportRowExpand;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaReportRowExpandAction extends MetaBaseScriptAction<MetaReportRowExpand> {
	@Override
	public void load(Document document, Element element, MetaReportRowExpand metaObject, int runType) {
		super.load(document, element, metaObject, runType);
	}

	@Override
	public void save(Document document, Element element, MetaReportRowExpand metaObject, int runType) {
		super.save(document, element, metaObject, runType);
	}
}
