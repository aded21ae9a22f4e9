/*
 * Keeps track of markers and polylines drawn on one MapView's map. Each new overlay gets an
 * Integer token, returned as an Object, that callers later use to look it up or remove it. Markers
 * and lines sit in separate SparseArrays but draw tokens from one static counter, so within a
 * process a marker token never equals a line token until the counter wraps. The map point of
 * interest and the marker token a caller marks as current are only stored and returned here.
 */
package com.vellelia.yeslibrary.baidumap;

import android.util.SparseArray;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarkerManager {
    private static AtomicInteger SEED = new AtomicInteger();
    final MapView view;
    private final BaiduMap baiduMap;
    private final SparseArray<Marker> markerMap;
    private final SparseArray<Polyline> lineMap;
    private MapPoi currentPoi;
    private Integer currentMarkerToken;

    /**
     * 构造器
     *
     * @param view 接收MapView对象
     */
    MarkerManager(MapView view) {
        this.view = view;
        this.baiduMap = view.getMap();
        this.markerMap = new SparseArray();
        this.lineMap = new SparseArray();
    }

    /**
     * 为百度地图添加自定义坐标点
     *
     * @param latLng
     * @return 标记点标记
     */
    public Object addPoint(LatLng latLng) {
        // The token is taken before the overlay is added. For example, if the first call in the
        // process is this one it returns 0, and a following addLines call returns 1.
        int token = SEED.getAndIncrement();
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_openmap_mark);
        MarkerOptions options = new MarkerOptions().position(latLng).icon(bitmap).draggable(true);
        Marker marker = (Marker) this.baiduMap.addOverlay(options);
        this.markerMap.put(token, marker);
        return token;
    }

    /**
     * @return 获取标记点
     */
    public Marker getMarker(Object key) {
        // The key must be a token from addPoint. A non-Integer key fails the cast, a null key
        // fails unboxing, and an unknown or removed token yields null.
        return this.markerMap.get(((Integer) key).intValue());
    }

    /**
     * 删除标记点
     *
     * @param key
     */
    public void removePoint(Object key) {
        // Unknown tokens, including line tokens, are ignored; otherwise the entry leaves the table
        // and the marker leaves the map.
        Marker marker = this.markerMap.get(((Integer) key).intValue());
        if (marker != null) {
            this.markerMap.remove(((Integer) key).intValue());
            marker.remove();
        }
    }

    public MapPoi getCurrentPoi() {
        return this.currentPoi;
    }

    void setCurrentPoi(MapPoi poi) {
        this.currentPoi = poi;
    }

    /**
     * 删除线条
     *
     * @param key
     */
    public void removeLines(Object key) {
        Polyline ooPolyline = this.lineMap.get(((Integer) key).intValue());
        if (ooPolyline != null) {
            ooPolyline.remove();
            this.lineMap.remove(((Integer) key).intValue());
        }
    }

    /**
     * 添加线条
     *
     * @param json 数据
     * @return 线条标记
     * @throws JSONException 异常
     */
    public Object addLines(JSONArray json) throws JSONException {
        // The token is consumed even if parsing below throws, so a failed call leaves a gap in the
        // sequence.
        int token = SEED.getAndIncrement();

        //add polyline
        List<LatLng> coordinates = new ArrayList<>();
        int len = json.length();
        for (int i = 0; i < len; i++) {
            // Each element must be an object with numeric latitude and longitude. Otherwise
            // JSONException is thrown before anything is drawn or stored.
            JSONObject p = json.getJSONObject(i);
            coordinates.add(new LatLng(p.getDouble("latitude"), p.getDouble("longitude")));
        }

        // The colour is ARGB, so 0xAAFF0000 is a partly transparent red.
        PolylineOptions ooPolyline = new PolylineOptions().width(15)
                .color(0xAAFF0000).points(coordinates);
        Polyline overlay = (Polyline) this.baiduMap.addOverlay(ooPolyline);
        this.lineMap.put(token, overlay);
        return token;
    }

    public Object getCurrentMarkerToken() {
        return this.currentMarkerToken;
    }

    public void setCurrentMarkerToken(Object MarkerToken) {
        // The value is stored without a check, so a non-Integer argument throws ClassCastException
        // here.
        this.currentMarkerToken = (Integer) MarkerToken;
    }
}
