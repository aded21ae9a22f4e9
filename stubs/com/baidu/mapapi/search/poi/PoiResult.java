// Stand-in for com.baidu.mapapi.search.poi.PoiResult (Baidu search SDK, not served).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiResult extends SearchResult {

	public PoiResult(ERRORNO error) {
		super(error);
	}
}
