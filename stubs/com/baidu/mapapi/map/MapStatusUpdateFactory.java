// Stand-in for com.baidu.mapapi.map.MapStatusUpdateFactory (Baidu map SDK, not served).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdateFactory {

	private MapStatusUpdateFactory() {
	}

	/** Takes the fields the given status sets; the others stay. */
	public static MapStatusUpdate newMapStatus(final MapStatus status) {
		return new MapStatusUpdate() {
			@Override
			MapStatus apply(MapStatus c, int w, int h, float d) {
				return new MapStatus(status.target != null ? status.target : c.target,
						Float.isNaN(status.zoom) ? c.zoom : BaiduMap.clampZoom(status.zoom), status.rotate, status.overlook);
			}
		};
	}

	/** Centres the bounds and picks the largest zoom at which they fit the view. */
	public static MapStatusUpdate newLatLngBounds(final LatLngBounds bounds) {
		return new MapStatusUpdate() {
			@Override
			MapStatus apply(MapStatus c, int w, int h, float d) {
				float zoom = c.zoom;
				if (w > 0 && h > 0) {
					double dx = Math.abs(BaiduMap.worldX(bounds.northeast.longitude) - BaiduMap.worldX(bounds.southwest.longitude));
					double dy = Math.abs(BaiduMap.worldY(bounds.northeast.latitude) - BaiduMap.worldY(bounds.southwest.latitude));
					double scale = Math.min(dx > 0 ? w / dx : Double.MAX_VALUE, dy > 0 ? h / dy : Double.MAX_VALUE);
					// pixels per world unit at zoom z are 256 * density * 2^z
					zoom = scale == Double.MAX_VALUE ? BaiduMap.MAX_ZOOM
							: (float) Math.floor(Math.log(scale / (256 * d)) / Math.log(2));
				}
				return new MapStatus(bounds.getCenter(), BaiduMap.clampZoom(zoom), c.rotate, c.overlook);
			}
		};
	}
}
