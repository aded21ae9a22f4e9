// Stand-in for com.baidu.mapapi.map.MapPoi (Baidu map SDK, not served): a point of interest on the base map.
// The stand-in map has no base map, so it reports none by itself.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapPoi {

	private final String name;
	private final String uid;
	private final LatLng position;

	public MapPoi(String name, String uid, LatLng position) {
		this.name = name;
		this.uid = uid;
		this.position = position;
	}

	public String getName() {
		return name;
	}

	public String getUid() {
		return uid;
	}

	public LatLng getPosition() {
		return position;
	}
}
