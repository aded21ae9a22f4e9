// Stand-in for com.baidu.mapapi.map.BitmapDescriptor (Baidu map SDK, not served): an icon, as a bitmap or a
// drawable resource id.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

	final Bitmap bitmap;
	final int resourceId;
	final String assetName;

	BitmapDescriptor(Bitmap bitmap, int resourceId, String assetName) {
		this.bitmap = bitmap;
		this.resourceId = resourceId;
		this.assetName = assetName;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void recycle() {
		if (bitmap != null) {
			bitmap.recycle();
		}
	}
}
