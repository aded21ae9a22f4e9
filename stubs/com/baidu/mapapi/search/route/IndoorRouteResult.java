// Stand-in for com.baidu.mapapi.search.route.IndoorRouteResult (Baidu search SDK, not served).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class IndoorRouteResult extends SearchResult {

	private final List<RouteLine<?>> routeLines;

	IndoorRouteResult(ERRORNO error, List<RouteLine<?>> routeLines) {
		super(error);
		this.routeLines = routeLines == null ? new ArrayList<>() : routeLines;
	}

	public List<RouteLine<?>> getRouteLines() {
		return routeLines;
	}
}
