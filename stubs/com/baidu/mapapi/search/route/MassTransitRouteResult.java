// Stand-in for com.baidu.mapapi.search.route.MassTransitRouteResult (Baidu search SDK, not served).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.TaxiInfo;

import java.util.ArrayList;
import java.util.List;

public class MassTransitRouteResult extends SearchResult {

	private final List<MassTransitRouteLine> routeLines;

	MassTransitRouteResult(ERRORNO error, List<MassTransitRouteLine> routeLines) {
		super(error);
		this.routeLines = routeLines == null ? new ArrayList<>() : routeLines;
	}

	public List<MassTransitRouteLine> getRouteLines() {
		return routeLines;
	}

	/** The taxi estimate; the stand-in has no fares, so there is none. */
	public TaxiInfo getTaxiInfo() {
		return null;
	}
}
