// Stand-in for com.baidu.mapapi.map.Overlay (Baidu map SDK, not served): something drawn on a BaiduMap.
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class Overlay {

	BaiduMap map;
	boolean visible = true;
	int zIndex;
	Bundle extraInfo;

	/** Takes the overlay off its map. */
	public void remove() {
		if (map != null) {
			BaiduMap m = map;
			map = null;
			m.removeOverlay(this);
		}
	}

	public boolean isRemoved() {
		return map == null;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
		changed();
	}

	public boolean isVisible() {
		return visible;
	}

	public void setZIndex(int zIndex) {
		this.zIndex = zIndex;
		changed();
	}

	public int getZIndex() {
		return zIndex;
	}

	public void setExtraInfo(Bundle extraInfo) {
		this.extraInfo = extraInfo;
	}

	public Bundle getExtraInfo() {
		return extraInfo;
	}

	void changed() {
		if (map != null) {
			map.overlaysChanged();
		}
	}
}
