// Stand-in for com.baidu.mapapi.map.OverlayOptions (Baidu map SDK, not served): how to make an Overlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

	int zIndex;

	/** Makes the overlay these options describe. */
	abstract Overlay createOverlay();

	Overlay fill(Overlay overlay) {
		overlay.zIndex = zIndex;
		return overlay;
	}
}
