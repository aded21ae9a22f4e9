// Stand-in for com.baidu.mapapi.search.geocode.GeoCoder (Baidu search SDK, not served). It has no world map: a
// reverse geocode answers with the given point itself (its text as the address, no POIs, empty address parts), or
// RESULT_NOT_FOUND for a missing or out-of-range point; a geocode finds only an address written as "lat,lng".
// Results reach the listener later, on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;

public class GeoCoder {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetGeoCoderResultListener listener;
	private boolean destroyed;

	private GeoCoder() {
	}

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public boolean reverseGeoCode(ReverseGeoCodeOption option) {
		if (destroyed || option == null) {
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
			if (!destroyed && listener != null) {
				listener.onGetReverseGeoCodeResult(result);
			}
		});
		return true;
	}

	public boolean geocode(GeoCodeOption option) {
		if (destroyed || option == null) {
			return false;
		}
		final GeoCodeResult result = parse(option.address);
		handler.post(() -> {
			if (!destroyed && listener != null) {
				listener.onGetGeoCodeResult(result);
			}
		});
		return true;
	}

	private static GeoCodeResult parse(String address) {
		if (address != null) {
			String[] parts = address.split(",");
			if (parts.length == 2) {
				try {
					LatLng p = new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
					if (p.isValid()) {
						return new GeoCodeResult(p, address);
					}
				} catch (NumberFormatException e) {
					// not a coordinate
				}
			}
		}
		return new GeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND);
	}

	public void destroy() {
		destroyed = true;
		handler.removeCallbacksAndMessages(null);
	}
}
