/*
 * Loads a report definition. newRootMetaObject supplies an empty MetaReport as the root, and
 * getActionMap hands the base loader the shared MetaReportActionMap instance.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractLoad;
import com.vellelia.yeslibrary.meta.report.MetaReport;

import org.w3c.dom.Element;

public class MetaReportLoad extends AbstractLoad {
	public MetaReportLoad(int runType) {
		super(runType);
	}

	@Override
	protected AbstractMetaObject newRootMetaObject(Element rootNode) {
		return new MetaReport();
	}

	@Override
	protected IMetaActionMap getActionMap() {
		return MetaReportActionMap.getInstance();
	}
}
