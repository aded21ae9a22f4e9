/*
 * Reads a map component's parameters and builds a Baidu map view configured from them. The
 * constructor reads the location flags and the minimum interval once. newCreateImpl applies
 * traffic, heat map and location settings to each new MapImpl, then starts the location helper
 * with that interval.
 */
package com.vellelia.yeslibrary.baidumap;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponentMetaData;
import com.vellelia.yeslibrary.ui.form.internal.metadata.ComponentMetaData;
import com.vellelia.yigo.common.util.TypeConvertor;
import com.vellelia.yigo.meta.form.component.control.map.MetaMapDraw;

public class MapMetaData extends ComponentMetaData<MetaMapDraw, IMapImpl> {

    public final MyBaidLocation myBaidLocation;
    public final boolean myLocationEnabled;
    public final int minTime;
    public final boolean selectCenter;

    public MapMetaData(@NonNull MetaMapDraw meta, @NonNull IForm form, @Nullable IListComponentMetaData parent) throws Throwable {
        super(meta, form, parent);

        myLocationEnabled = TypeConvertor.toBoolean(meta.getPara("MyLocationEnabled"));
        myBaidLocation = new MyBaidLocation();
        // MinTime defaults to 3 and is scaled by 1000, so the default becomes 3000.
        minTime = TypeConvertor.toInteger(meta.getPara("MinTime", 3)) * 1000;
        selectCenter = TypeConvertor.toBoolean(meta.getPara("SelectCenter"));
    }

    @Nullable
    @Override
    protected IMapImpl newCreateImpl(Context context) {
        IMapImpl map = new MapImpl(context);
        BaiduMap baiduMap = map.getMap().getMap();
        baiduMap.setTrafficEnabled(TypeConvertor.toBoolean(meta.getPara("TrafficEnabled")));
        baiduMap.setBaiduHeatMapEnabled(TypeConvertor.toBoolean(meta.getPara("HeatMapEnabled")));
        baiduMap.setMyLocationEnabled(myLocationEnabled);
        // The location helper made in the constructor is initialised only here, with the view's
        // context, so it is not set up until an impl has been created.
        myBaidLocation.init(map.getContext(), minTime);

        MapView mapView = map.getMap();
        // Shows the location in NORMAL mode with direction enabled and no custom marker.
        mapView.getMap().setMyLocationConfiguration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
        return map;
    }


}
