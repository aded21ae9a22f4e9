// Stand-in for com.baidu.mapapi.search.route.WalkingRouteResult (Baidu search SDK, not served).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.TaxiInfo;

import java.util.ArrayList;
import java.util.List;

public class WalkingRouteResult extends SearchResult {

	private final List<WalkingRouteLine> routeLines;

	WalkingRouteResult(ERRORNO error, List<WalkingRouteLine> routeLines) {
		super(error);
		this.routeLines = routeLines == null ? new ArrayList<>() : routeLines;
	}

	public List<WalkingRouteLine> getRouteLines() {
		return routeLines;
	}

	/** The taxi estimate; the stand-in has no fares, so there is none. */
	public TaxiInfo getTaxiInfo() {
		return null;
	}
}
