// Stand-in for com.baidu.mapapi.model.LatLngBounds (Baidu map SDK, not served): the box around points.
package com.baidu.mapapi.model;

public final class LatLngBounds {

	public final LatLng northeast;
	public final LatLng southwest;

	LatLngBounds(LatLng northeast, LatLng southwest) {
		this.northeast = northeast;
		this.southwest = southwest;
	}

	public LatLng getCenter() {
		return new LatLng((northeast.latitude + southwest.latitude) / 2, (northeast.longitude + southwest.longitude) / 2);
	}

	public static final class Builder {
		private double north = -Double.MAX_VALUE, east = -Double.MAX_VALUE;
		private double south = Double.MAX_VALUE, west = Double.MAX_VALUE;
		private boolean any;

		public Builder include(LatLng p) {
			if (p != null) {
				any = true;
				north = Math.max(north, p.latitude);
				south = Math.min(south, p.latitude);
				east = Math.max(east, p.longitude);
				west = Math.min(west, p.longitude);
			}
			return this;
		}

		public LatLngBounds build() {
			if (!any) {
				return null;
			}
			return new LatLngBounds(new LatLng(north, east), new LatLng(south, west));
		}
	}
}
