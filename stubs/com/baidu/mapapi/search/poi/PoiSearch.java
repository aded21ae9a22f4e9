// Stand-in for com.baidu.mapapi.search.poi.PoiSearch (Baidu search SDK, not served). It has no POI data and the
// app starts no search, so the listener it is given is never called.
package com.baidu.mapapi.search.poi;

public class PoiSearch {

	private PoiSearch() {
	}

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
	}
}
