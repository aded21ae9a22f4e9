/*
 * Feeds device location fixes from a LocationClient onto a MapView's my-location layer, and
 * centres the map on the first usable fix. init must run first: it creates the client with its
 * options, registers this object as the listener and configures the location layer. start, stop
 * and isStarted all act on that client. Each fix arrives in onReceiveLocation, which either
 * reports a failure and unregisters itself or pushes the position onto the map.
 */
package com.vellelia.yeslibrary.baidumap;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

public class MyBaidLocation extends BDAbstractLocationListener {

    LocationClient locationClient;
    Context context;
    MapView view;
    BitmapDescriptor mCurrentMarker;
    private boolean isFirstLoc = true;

    /**
     * Passing false skips the one-time recentre and zoom on the first fix.
     */
    public MyBaidLocation(boolean isFirstLoc) {
        this.isFirstLoc = isFirstLoc;
    }

    public void init(@NonNull Context context, @NonNull MapView view, int time) {
        this.view=view;
        this.context = context;
        mCurrentMarker = null;
            // 声明LocationClient类
            locationClient = new LocationClient(context.getApplicationContext());

            LocationClientOption option = new LocationClientOption();

            option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);

            // bd09ll asks for latitude/longitude in the map's own coordinate system, so fixes can
            // be plotted on the MapView without conversion.
            option.setCoorType("bd09ll");
            // time is the interval between location requests in milliseconds; each request times
            // out after 5000 ms.
            option.setScanSpan(time);

            option.setTimeOut(5000);

            option.setOpenGps(true);

            locationClient.setLocOption(option);

            // 注册监听函数
            locationClient.registerLocationListener(this);

            MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;

            // NORMAL mode shows the location dot without moving the map on later fixes; the custom
            // marker is null at this point.
            view.getMap().setMyLocationConfiguration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker));
    }

    /**
     * 方法必须重写
     *
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        //未绑定 MapView 时不处理新接收的位置
        if (view == null) {
            return;
        }

        // A null fix is dropped with no message. Server, network and criteria failures each show
        // their own toast and unregister this listener, so after any of them no further fixes
        // arrive until it is registered again.
        if (null == location || location.getLocType() == BDLocation.TypeServerError
                || location.getLocType() == BDLocation.TypeNetWorkException
                || location.getLocType() == BDLocation.TypeCriteriaException) {
            if (location != null) {
                if (location.getLocType() == BDLocation.TypeServerError) {
                    Toast.makeText(context, context.getString(R.string.server_network_location_failure), Toast.LENGTH_LONG).show();
                    locationClient.unRegisterLocationListener( this);
                } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                    Toast.makeText(context, context.getString(R.string.network_failure_results_in_location_failure), Toast.LENGTH_LONG).show();
                    locationClient.unRegisterLocationListener( this);
                } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    Toast.makeText(context, context.getString(R.string.location_results_in_a_location_failure), Toast.LENGTH_LONG).show();
                    locationClient.unRegisterLocationListener( this);
                }
            }
        } else {
            BaiduMap baiduMap = view.getMap();
            MyLocationData.Builder builder = new MyLocationData.Builder();
            // Accuracy radius, speed and position come from the fix, while direction is fixed at
            // 100.
            builder.accuracy(location.getRadius()).speed(location.getSpeed()).direction(100).latitude(location.getLatitude()).longitude(location.getLongitude());
            MyLocationData locData = builder.build();
            baiduMap.setMyLocationData(locData);
            //若为第一次定位，则转到定位位置
            if (isFirstLoc) {
                // The flag is cleared first so only the first successful fix animates the camera;
                // later fixes move only the dot.
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatus.Builder sbuilder = new MapStatus.Builder();
                // Animates to the fix at zoom level 18.0.
                sbuilder.target(ll).zoom(18.0f);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(sbuilder.build()));
            }
        }

    }

    public boolean isStarted(){
        // locationClient is created only in init, so calling this, start or stop before init
        // throws NullPointerException.
        return locationClient.isStarted();
    }

    public void start() {
        locationClient.start();
    }

    public void stop() {
            locationClient.stop();

    }

}
