// Stand-in for com.baidu.mapapi.map.BitmapDescriptorFactory (Baidu map SDK, not served).
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

	private BitmapDescriptorFactory() {
	}

	/** Keeps the drawable id; MapView draws it with its own resources. */
	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor(null, resourceId, null);
	}

	public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
		return bitmap == null ? null : new BitmapDescriptor(bitmap, 0, null);
	}

	/** Keeps the asset name; MapView opens it from its context's assets. */
	public static BitmapDescriptor fromAsset(String assetName) {
		return new BitmapDescriptor(null, 0, assetName);
	}

	public static BitmapDescriptor fromAssetWithDpi(String assetName) {
		return fromAsset(assetName);
	}
}
