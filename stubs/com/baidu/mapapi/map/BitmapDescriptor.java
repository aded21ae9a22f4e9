// Stand-in for com.baidu.mapapi.map.BitmapDescriptor (Baidu map SDK, not served): an icon, as a drawable
// resource id.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

	final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
