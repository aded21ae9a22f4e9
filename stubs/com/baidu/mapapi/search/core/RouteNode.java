// Stand-in for com.baidu.mapapi.search.core.RouteNode (Baidu search SDK, not served): a named point of a route.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class RouteNode {

	private String title;
	private String uid;
	private LatLng location;

	public static RouteNode location(LatLng location) {
		RouteNode node = new RouteNode();
		node.location = location;
		return node;
	}

	public static RouteNode titleAndLocation(String title, LatLng location) {
		RouteNode node = location(location);
		node.title = title;
		return node;
	}

	public String getTitle() {
		return title;
	}

	public String getUid() {
		return uid;
	}

	public LatLng getLocation() {
		return location;
	}
}
