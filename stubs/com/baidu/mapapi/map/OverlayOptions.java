// Stand-in for com.baidu.mapapi.map.OverlayOptions (Baidu map SDK, not served): how to make an Overlay.
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class OverlayOptions {

	int zIndex;
	boolean visible = true;
	Bundle extraInfo;

	/** Makes the overlay these options describe. */
	abstract Overlay createOverlay();

	Overlay fill(Overlay overlay) {
		overlay.zIndex = zIndex;
		overlay.visible = visible;
		overlay.extraInfo = extraInfo;
		return overlay;
	}
}
