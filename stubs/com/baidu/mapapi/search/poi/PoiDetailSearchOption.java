// Stand-in for com.baidu.mapapi.search.poi.PoiDetailSearchOption (Baidu search SDK, not served).
package com.baidu.mapapi.search.poi;

public class PoiDetailSearchOption {
}
