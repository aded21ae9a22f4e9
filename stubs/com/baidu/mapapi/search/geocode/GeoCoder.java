// Stand-in for com.baidu.mapapi.search.geocode.GeoCoder (Baidu search SDK, not served). It has no world map: a
// reverse geocode answers with the given point itself (its text as the address, no POIs, empty address parts), or
// RESULT_NOT_FOUND for a missing or out-of-range point. Results reach the listener later, on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;

public class GeoCoder {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetGeoCoderResultListener listener;

	private GeoCoder() {
	}

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public boolean reverseGeoCode(ReverseGeoCodeOption option) {
		if (option == null) {
			return false;
		}
		final LatLng p = option.location;
		final ReverseGeoCodeResult result;
		if (p == null || !p.isValid()) {
			result = new ReverseGeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND);
		} else {
			ReverseGeoCodeResult.AddressComponent parts = new ReverseGeoCodeResult.AddressComponent();
			parts.province = "";
			parts.city = "";
			parts.district = "";
			parts.street = "";
			parts.streetNumber = "";
			result = new ReverseGeoCodeResult(p, p.latitude + "," + p.longitude, new ArrayList<>(), parts);
		}
		handler.post(() -> {
			if (listener != null) {
				listener.onGetReverseGeoCodeResult(result);
			}
		});
		return true;
	}
}
