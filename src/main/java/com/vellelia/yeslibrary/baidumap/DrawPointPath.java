/*
 * Collects points and draws them as one polyline on the map. add appends a point. Each draw
 * removes the line drawn before and adds a new overlay through all points gathered so far. clear
 * empties the list and removes the line.
 */
package com.vellelia.yeslibrary.baidumap;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;

public class DrawPointPath {
    final Map state;
    final MapView view;
    final BaiduMap baiduMap;
    final ArrayList<LatLng> list;
    Polyline line;//注意。必须有定义。否则将线不会清除，新的点集合继续画，结果经过先前的所有点

    public DrawPointPath(Map state, MapView view) {
        this.state = state;
        this.view = view;
        this.baiduMap = view.getMap();
        this.list = new ArrayList<>();
    }

    public boolean add(LatLng object) {
        return list.add(object);
    }

    public Polyline draw() {
        // Removing the old overlay keeps one line on screen instead of stacking a new line over
        // each earlier one.
        if (line != null) {
            line.remove();
        }

        //在地图上画出点之间的路径
        OverlayOptions ooPolyline = new PolylineOptions().width(10)
                .color(0xAAFF0000).points(list);

        //在地图上显示Polyline
        line = (Polyline) baiduMap.addOverlay(ooPolyline);
        return line;
    }

    public void clear() {
        list.clear();
        if (line != null) {
            line.remove();
        }
        line = null;
    }
}
