// Stand-in for com.baidu.mapapi.map.Polyline (Baidu map SDK, not served): a line through points.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class Polyline extends Overlay {

	List<LatLng> points = new ArrayList<>();
	int width = 5;
	int color = 0xFF000000;

	public List<LatLng> getPoints() {
		return points;
	}
}
