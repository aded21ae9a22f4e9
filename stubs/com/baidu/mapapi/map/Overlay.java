// Stand-in for com.baidu.mapapi.map.Overlay (Baidu map SDK, not served): something drawn on a BaiduMap.
package com.baidu.mapapi.map;

public abstract class Overlay {

	BaiduMap map;
	int zIndex;

	/** Takes the overlay off its map. */
	public void remove() {
		if (map != null) {
			BaiduMap m = map;
			map = null;
			m.removeOverlay(this);
		}
	}

	void changed() {
		if (map != null) {
			map.overlaysChanged();
		}
	}
}
