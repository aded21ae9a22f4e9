/*
 * Loads a report cluster document by plugging into AbstractLoad. It supplies a fresh
 * MetaReportCluster as the root object and the cluster action map for resolving elements.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractLoad;
import com.vellelia.yeslibrary.meta.report.MetaReportCluster;

import org.w3c.dom.Element;

public class MetaReportClusterLoad extends AbstractLoad {

	/**
	 * The product environment value is passed unchanged to AbstractLoad.
	 */
	public MetaReportClusterLoad(int productEnv) {
		super(productEnv);
	}

	@Override
	protected AbstractMetaObject newRootMetaObject(Element rootNode) {
		return new MetaReportCluster();
	}

	@Override
	protected IMetaActionMap getActionMap() {
		return MetaReportClusterActionMap.getInstance();
	}

}
