/*
 * Turns taps on a map into one "current" marker plus a form event. The constructor registers the
 * object as the map's click and marker-click listener. A blank tap or a POI tap first removes the
 * previous current marker, then adds a new one through the shared MarkerManager and records its
 * token. It then posts the matching script, OnBlankClick or OnPOIClick, from the component's event
 * collection on a chain task queue. Tapping the current marker removes it, so this class tracks at
 * most one tap marker at a time.
 */
package com.vellelia.yeslibrary.baidumap;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.control.MetaMapEventCollection;

public class ClickLocationImpl implements BaiduMap.OnMapClickListener, BaiduMap.OnMarkerClickListener {
    private final Map state;
    final MapView view;
    private final MarkerManager markerManager;

    ClickLocationImpl(Map state, MapView view, MarkerManager markerManager) {
        this.state = state;
        this.view = view;
        this.markerManager = markerManager;
        BaiduMap baiduMap = view.getMap();
        baiduMap.setOnMapClickListener(this);
        baiduMap.setOnMarkerClickListener(this);
    }

    public void onMapClick(LatLng latLng) {
        clearCurrent();
        // A fresh LatLng is built from the tapped coordinates instead of passing the SDK's object
        // on to the marker manager.
        LatLng tempLatLng = new LatLng(latLng.latitude, latLng.longitude);
        Object token = markerManager.addPoint(tempLatLng);
        markerManager.setCurrentMarkerToken(token);

        MetaMapEventCollection eventCollection = state.getMetaComp().getEventCollection();
        // With no event collection the event is null, but it is still added to the queue entry, so
        // a task is posted either way.
        MetaBaseScript event = eventCollection == null ? null : (MetaBaseScript) eventCollection.get(Map.OnBlankClick);

        ChainTaskQueueEntry taskQueueEntry = ChainTaskQueueEntry.newInstance(view);
        taskQueueEntry.setComponent(state);
        taskQueueEntry.addBaseScript(event, null, null);
        taskQueueEntry.post();
    }

    public void onMapPoiClick(MapPoi mapPoi) {
        clearCurrent();
        LatLng tempLatLng = mapPoi.getPosition();
        Object token = markerManager.addPoint(tempLatLng);
        markerManager.setCurrentMarkerToken(token);
        // The tapped POI is kept alongside the marker token.
        markerManager.setCurrentPoi(mapPoi);

        MetaMapEventCollection eventCollection = state.getMetaComp().getEventCollection();
        MetaBaseScript event = eventCollection == null ? null : (MetaBaseScript) eventCollection.get(Map.OnPOIClick);

        ChainTaskQueueEntry taskQueueEntry = ChainTaskQueueEntry.newInstance(view);
        taskQueueEntry.setComponent(state);
        taskQueueEntry.addBaseScript(event, null, null);
        taskQueueEntry.post();
    }

    private void clearCurrent() {
        Object currentToken = markerManager.getCurrentMarkerToken();
        if (currentToken != null) {
            markerManager.removePoint(currentToken);
            markerManager.setCurrentMarkerToken(null);
        }
    }

    @Override
    public boolean onMarkerClick(Marker clickedMarker) {
        Object currentToken = markerManager.getCurrentMarkerToken();
        Marker marker = markerManager.getMarker(currentToken);
        // Only a click on the current tap marker removes it; clicks on other markers change
        // nothing here.
        if (marker == clickedMarker) {
            markerManager.removePoint(currentToken);
            markerManager.setCurrentMarkerToken(null);
        }
        return true;
    }
}
