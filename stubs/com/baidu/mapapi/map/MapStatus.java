// Stand-in for com.baidu.mapapi.map.MapStatus (Baidu map SDK, not served): centre, zoom and rotation.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {

	public final LatLng target;
	public final float zoom;
	public final float rotate;
	public final float overlook;

	MapStatus(LatLng target, float zoom, float rotate, float overlook) {
		this.target = target;
		this.zoom = zoom;
		this.rotate = rotate;
		this.overlook = overlook;
	}

	/**
	 * Unlike the SDK's builder, this one has no rotate or overlook setters, so both stay 0.
	 */
	public static final class Builder {
		private LatLng target;
		private float zoom = Float.NaN;
		private float rotate;
		private float overlook;

		public Builder() {
		}

		public Builder target(LatLng target) {
			this.target = target;
			return this;
		}

		public Builder zoom(float zoom) {
			this.zoom = zoom;
			return this;
		}

		public MapStatus build() {
			return new MapStatus(target, zoom, rotate, overlook);
		}
	}

	@Override
	public String toString() {
		return "target: " + target + ", zoom: " + zoom;
	}
}
