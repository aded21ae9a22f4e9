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

	public void setPoints(List<LatLng> points) {
		if (points == null || points.size() < 2) {
			throw new IllegalArgumentException("points count can not less than 2");
		}
		this.points = new ArrayList<>(points);
		changed();
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
		changed();
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
		changed();
	}
}
