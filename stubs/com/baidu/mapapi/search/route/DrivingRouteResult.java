// Stand-in for com.baidu.mapapi.search.route.DrivingRouteResult (Baidu search SDK, not served).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.TaxiInfo;

import java.util.ArrayList;
import java.util.List;

public class DrivingRouteResult extends SearchResult {

	private final List<DrivingRouteLine> routeLines;

	DrivingRouteResult(ERRORNO error, List<DrivingRouteLine> routeLines) {
		super(error);
		this.routeLines = routeLines == null ? new ArrayList<>() : routeLines;
	}

	public List<DrivingRouteLine> getRouteLines() {
		return routeLines;
	}

	/** Taxi estimates; the stand-in has no fares, so the list is empty. */
	public List<TaxiInfo> getTaxiInfos() {
		return new ArrayList<>();
	}
}
