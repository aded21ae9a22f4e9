// Stand-in for com.baidu.mapapi.search.poi.PoiDetailSearchOption (Baidu search SDK, not served).
package com.baidu.mapapi.search.poi;

public class PoiDetailSearchOption {

	String uid;

	public PoiDetailSearchOption poiUid(String uid) {
		this.uid = uid;
		return this;
	}
}
