// Stand-in for com.baidu.mapapi.search.route.TransitRouteResult (Baidu search SDK, not served).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.TaxiInfo;

import java.util.ArrayList;
import java.util.List;

public class TransitRouteResult extends SearchResult {

	private final List<TransitRouteLine> routeLines;

	TransitRouteResult(ERRORNO error, List<TransitRouteLine> routeLines) {
		super(error);
		this.routeLines = routeLines == null ? new ArrayList<>() : routeLines;
	}

	public List<TransitRouteLine> getRouteLines() {
		return routeLines;
	}

	/** The taxi estimate; the stand-in has no fares, so there is none. */
	public TaxiInfo getTaxiInfo() {
		return null;
	}
}
