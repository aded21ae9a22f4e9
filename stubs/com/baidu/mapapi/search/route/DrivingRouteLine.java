// Stand-in for com.baidu.mapapi.search.route.DrivingRouteLine (Baidu search SDK, not served).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.List;

public class DrivingRouteLine extends RouteLine<DrivingRouteLine.DrivingStep> {

	public static class DrivingStep extends RouteStep {
	}

	/**
	 * Never set in the stub, so both read 0 instead of route data.
	 */
	private int congestionDistance;
	private int lightNum;
	private List<RouteNode> wayPoints;

	public int getCongestionDistance() {
		return congestionDistance;
	}

	public int getLightNum() {
		return lightNum;
	}

	/** The nodes the route passes through. */
	public List<RouteNode> getWayPoints() {
		return wayPoints;
	}

	public void setWayPoints(List<RouteNode> wayPoints) {
		this.wayPoints = wayPoints;
	}
}
