// Stand-in for com.baidu.mapapi.search.poi.PoiDetailSearchResult (Baidu search SDK, not served).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailSearchResult extends SearchResult {
}
