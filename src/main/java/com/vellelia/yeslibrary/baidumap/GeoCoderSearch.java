/*
 * Runs a reverse geocode for a coordinate and passes the outcome to a script executor. search
 * stores the executor and starts the request, and the SDK then calls onGetReverseGeoCodeResult. On
 * a missing or failed result, that callback shows a toast and terminates the executor. Otherwise
 * it builds a JSON object of the address, the POIs and the address parts, and resumes the executor
 * with it. The executor is a single field, so a later search overwrites it and any pending answer
 * goes to the newest executor.
 */
package com.vellelia.yeslibrary.baidumap;

import android.content.Context;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.parser.base.IExecutor;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GeoCoderSearch implements OnGetGeoCoderResultListener {
    final Context context;
    final private GeoCoder search;
    private IExecutor executor;

    public GeoCoderSearch(Context context) {
        this.context = context;
        search = GeoCoder.newInstance();
        search.setOnGetGeoCodeResultListener(this);
    }

    /**
     * Forward geocoding is not handled; this callback does nothing.
     */
    public void onGetGeoCodeResult(GeoCodeResult result) {
        //根据地址获得坐标
    }

    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // A null result and any SDK error code both take this path, and the executor ends with no
        // value and no exception.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(context, context.getString(R.string.no_results_have_been_found), Toast.LENGTH_SHORT).show();
            this.executor.terminate(null, null);
            return;
        }

        onReturn(result);
    }


    public void search(LatLng latLng, IExecutor executor) {
        // The executor is stored before the request starts because the result callback reads it.
        this.executor = executor;
        search.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    /**
     * Produces the fields address, poiList, city, district, province, street and streetNumber. Any
     * exception raised while building them, such as from a null POI list or null address detail,
     * terminates the executor with that error.
     */
    private void onReturn(ReverseGeoCodeResult result) {
        JSONObject returnValue = new JSONObject();
        try {
            returnValue.put("address", result.getAddress());

            List<PoiInfo> poiList = result.getPoiList();
            JSONArray poiListJA = new JSONArray();
            for (PoiInfo poi : poiList) {
                JSONObject obj = new JSONObject();
                obj.put("name", poi.name);
                obj.put("uid", poi.uid);
                obj.put("address", poi.address);
                obj.put("city", poi.city);
                obj.put("phone", poi.phoneNum);
                obj.put("postcode", poi.postCode);
                obj.put("latitude", poi.location.latitude);
                obj.put("longitude", poi.location.longitude);

                poiListJA.put(obj);
            }
            returnValue.put("poiList", poiListJA);

            ReverseGeoCodeResult.AddressComponent addressComponent = result.getAddressDetail();
            returnValue.put("city", addressComponent.city);
            returnValue.put("district", addressComponent.district);
            returnValue.put("province", addressComponent.province);
            returnValue.put("street", addressComponent.street);
            returnValue.put("streetNumber", addressComponent.streetNumber);

            // Resume is reached only when every field was added without an exception.
            this.executor.resume(returnValue);
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
            this.executor.terminate(null, e);
        }
    }
}
