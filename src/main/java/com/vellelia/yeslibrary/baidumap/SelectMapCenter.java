/*
 * Keeps a marker pinned to the map centre and runs the component's OnMoveFinish script when the
 * map stops moving. The constructor registers this object as the map's status listener. It then
 * places the marker at the current centre through the state's MarkerManager and marks its token as
 * current, so the centre can be read back from there.
 */
package com.vellelia.yeslibrary.baidumap;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.control.MetaMapEventCollection;

public class SelectMapCenter implements BaiduMap.OnMapStatusChangeListener {

    BaiduMap baiduMap;
    MapView view;
    Map state;
    private Marker marker;

    public SelectMapCenter(MapView view, Map state) {
        this.state = state;
        this.view = view;
        this.baiduMap = view.getMap();
        this.baiduMap.setOnMapStatusChangeListener(this);
        this.setCenter();
    }

    public void setCenter() {
        MapStatus mapStatus = this.baiduMap.getMapStatus();
        MarkerManager manager = state.getMarkerManager();
        LatLng mCenterLatLng = mapStatus.target;
        Object MarkerToken = manager.addPoint(mCenterLatLng);
        this.marker = manager.getMarker(MarkerToken);
        manager.setCurrentMarkerToken(MarkerToken);
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
        // The marker moves on every status change, so it follows the centre throughout a pan or
        // zoom.
        this.marker.setPosition(mapStatus.target);
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        MetaMapEventCollection eventCollection = this.state.getMetaComp().getEventCollection();
        MetaBaseScript metaBaseScript = null;
        if (eventCollection != null) {
            // Without an event collection the script stays null, and the queue entry is posted
            // either way.
            metaBaseScript = (MetaBaseScript) eventCollection.get("OnMoveFinish");
        }

        ChainTaskQueueEntry queueEntry = ChainTaskQueueEntry.newInstance(view);
        queueEntry.setComponent(this.state);
        queueEntry.addBaseScript(metaBaseScript, null, null);
        queueEntry.post();
    }
}
