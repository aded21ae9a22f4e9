/*
 * Creates a POI search client and registers itself as the listener for its results. The client is
 * kept in a package-visible field. searchPoi builds a detail-search option but does not hand it to
 * the client.
 */
package com.vellelia.yeslibrary.baidumap;

import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

public class PoiLocationSearch implements OnGetPoiSearchResultListener{
    final PoiSearch search;

    public PoiLocationSearch() {
        this.search = PoiSearch.newInstance();
        this.search.setOnGetPoiSearchResultListener(this);
    }

    public void searchPoi(){
        PoiDetailSearchOption option=new PoiDetailSearchOption();

    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }
}
