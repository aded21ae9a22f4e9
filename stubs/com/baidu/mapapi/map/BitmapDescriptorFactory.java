// Stand-in for com.baidu.mapapi.map.BitmapDescriptorFactory (Baidu map SDK, not served).
package com.baidu.mapapi.map;

public final class BitmapDescriptorFactory {

	private BitmapDescriptorFactory() {
	}

	/** Keeps the drawable id; MapView draws it with its own resources. */
	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor(resourceId);
	}
}
