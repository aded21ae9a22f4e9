/*
 * Maps the ReportCluster and ReportGroup element names to their actions, and hands out one shared
 * instance that is created on the first getInstance call. MetaReportClusterLoad resolves elements
 * through this map.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report;

import com.vellelia.yeslibrary.meta.persist.dom.MetaActionMap;

public class MetaReportClusterActionMap extends MetaActionMap {

	@Override
	protected Object[][] getActionLookupTable() {
		Object[][] actionLookupTable = {
				{ "ReportCluster", new MetaReportClusterAction() },
				{ "ReportGroup", new MetaReportGroupAction() },
		};
		return actionLookupTable;
	}

	private static MetaReportClusterActionMap instance = null;

	public static MetaReportClusterActionMap getInstance() {
		if (instance == null) {
			instance = new MetaReportClusterActionMap();
		}
		return instance;
	}

	/**
	 * Returns null, so clusters have no host-level table.
	 */
	@Override
	protected Object[][] getHostActionLookupTable() {
		return null;
	}
}
