// Stand-in for com.baidu.mapapi.search.route.PlanNode (Baidu search SDK, not served): a route's start or end, as a
// point or as a place name in a city.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

public class PlanNode {

	private final LatLng location;
	private final String city;
	private final int cityCode;
	private final String name;

	private PlanNode(LatLng location, String city, int cityCode, String name) {
		this.location = location;
		this.city = city;
		this.cityCode = cityCode;
		this.name = name;
	}

	public static PlanNode withLocation(LatLng location) {
		return new PlanNode(location, null, 0, null);
	}

	public static PlanNode withCityNameAndPlaceName(String city, String placeName) {
		return new PlanNode(null, city, 0, placeName);
	}

	public static PlanNode withCityCodeAndPlaceName(int cityCode, String placeName) {
		return new PlanNode(null, null, cityCode, placeName);
	}

	public LatLng getLocation() {
		return location;
	}

	public String getName() {
		return name;
	}
}
