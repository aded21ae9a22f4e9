/*
 * Gets the device location through the Baidu location SDK, in one of two modes chosen by which
 * constructor was used. With a ViewEvalContext and an IExecutor, run builds a high-accuracy
 * LocationClient, registers a Locimpl listener and starts it. The listener stops the client on its
 * first callback, turns the BDLocation into a JSONObject and passes it to executor.resume, or
 * calls executor.terminate if building the result fails. With a MyBaidLocation, IMapImpl, MapView
 * and MetaMapDraw, run instead initialises that helper with an interval read from the map metadata
 * and starts it if it is not already running. Each run uses only one of the two field sets.
 */
package com.vellelia.yeslibrary.baidumap.fun.job;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.baidu.location.Poi;
import com.baidu.mapapi.map.MapView;
import com.vellelia.yeslibrary.baidumap.IMapImpl;
import com.vellelia.yeslibrary.baidumap.MyBaidLocation;
import com.vellelia.yeslibrary.baidumap.R;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.form.component.control.MetaMapDraw;
import com.vellelia.yeslibrary.parser.base.IExecutor;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetBDLocationTask implements Runnable {
    /**
     * Set only by the first constructor; run takes the one-shot LocationClient path only when both
     * are non-null.
     */
    ViewEvalContext context;
    IExecutor executor;

    /**
     * Set only by the second constructor and read by the else branch of run; myBaidLocation may be
     * null and is then created there.
     */
    MyBaidLocation myBaidLocation;
    IMapImpl impl;
    MapView view;
    MetaMapDraw meta;

    public GetBDLocationTask(ViewEvalContext context, IExecutor executor) {
        this.context = context;
        this.executor = executor;
    }

    public GetBDLocationTask(MyBaidLocation myBaidLocation, IMapImpl impl, MapView view, MetaMapDraw meta) {
        this.myBaidLocation = myBaidLocation;
        this.impl = impl;
        this.view = view;
        this.meta = meta;
    }

    @Override
    public void run() {

        // Both fields must be non-null for the one-shot path; otherwise the else branch runs and
        // reads impl, view and meta from the second constructor.
        if (context != null && executor != null) {
            LocationClientOption option = new LocationClientOption();
            LocationClient locationClient = new LocationClient(context.getContext().getApplicationContext(), option);

            // High accuracy, GPS on, bd09ll coordinates, and address, description and POI list
            // requested; Locimpl reads those extras when it builds the JSON.
            option.setLocationMode(LocationMode.Hight_Accuracy);
            option.setCoorType("bd09ll");
            int span = 1000;
            // Locimpl stops the client on its first callback, so each run delivers one location
            // result.
            option.setScanSpan(0);
            option.setIsNeedAddress(true);
            option.setOpenGps(true);
            option.setLocationNotify(true);
            option.setIsNeedLocationDescribe(true);
            option.setIsNeedLocationPoiList(true);
            option.SetIgnoreCacheException(false);

            option.setEnableSimulateGps(false);
            // The listener receives the client so it can stop it, and the executor so it can
            // report the result or the failure.
            locationClient.registerLocationListener(new Locimpl(locationClient, executor));
            locationClient.start();
        } else {
            // A missing helper is created with false; an existing one is reused, so repeated runs
            // share it.
            if (myBaidLocation == null) {
                myBaidLocation = new MyBaidLocation(false);
            }
            // MinTime comes from the map metadata with a default of 3 and is multiplied by 1000,
            // so the default passes 3000 to init.
            myBaidLocation.init(impl.getContext(), view, TypeConvertor.toInteger(meta.getPara("MinTime", 3)) * 1000);
            // start is skipped when the helper is already running, so a repeat run only
            // re-initialises it.
            if (!myBaidLocation.isStarted()) {
                myBaidLocation.start();
            }
        }
    }

    /**
     * Listener for the one-shot path; as an inner class it reads the outer task's context for the
     * error message strings.
     */
    class Locimpl extends BDAbstractLocationListener {
        final IExecutor executor;
        final LocationClient client;

        public Locimpl(LocationClient client, IExecutor executor) {
            this.executor = executor;
            this.client = client;
        }

        @Override
        public void onReceiveLocation(BDLocation loc) {

            // Any Throwable while building the result stops the client, logs the stack trace and
            // calls terminate with nulls, so a failure is reported through terminate rather than
            // resume.
            try {
                onReturn(loc);
            } catch (Throwable e) {
                client.stop();
                LogUtils.printStackTrace(e);
                executor.terminate(null, null);
            }
        }

        private void onReturn(BDLocation location) throws Exception {
            // Stopped first so that no further fixes arrive while or after the result is built.
            client.stop();

            JSONObject result = new JSONObject();
            // These four fields are written for every locType, the error types included.
            result.put("time", location.getTime());
            result.put("latitude", location.getLatitude());
            result.put("longitude", location.getLongitude());
            result.put("radius", location.getRadius());


            // GPS fixes add speed, satellites, height, direction and address fields; network fixes
            // add address fields and operators. The three error types add a localised error
            // message and resume at once, with no POIs. Any other locType keeps only the four
            // common fields and falls through to the steps below.
            int locType = location.getLocType();
            if(locType == BDLocation.TypeGpsLocation){
                result.put("speed", location.getSpeed());
                result.put("satellite", location.getSatelliteNumber());
                result.put("height", location.getAltitude());
                result.put("direction", location.getDirection());
                result.put("address", location.getAddrStr());
                result.put("country", location.getCountry());
                result.put("city", location.getCity());
                result.put("street", location.getStreet());
                result.put("locationDescribe", location.getLocationDescribe());
            } else if(locType == BDLocation.TypeNetWorkLocation) {
                result.put("address", location.getAddrStr());
                result.put("operationers", location.getOperators());
                result.put("country", location.getCountry());
                result.put("city", location.getCity());
                result.put("street", location.getStreet());
                result.put("locationDescribe", location.getLocationDescribe());
            } else if(locType == BDLocation.TypeServerError) {
                result.put("error", context.getContext().getString(R.string.server_network_location_failure));
                executor.resume(result);
                return;
            } else if(locType == BDLocation.TypeNetWorkException) {
                result.put("error", context.getContext().getString(R.string.network_failure_results_in_location_failure));
                executor.resume(result);
                return;
            } else if(locType == BDLocation.TypeCriteriaException) {
                result.put("error", context.getContext().getString(R.string.location_results_in_a_location_failure));
                executor.resume(result);
                return;
            }
            // Written in lower case for every non-error result, alongside the camel-case
            // locationDescribe key that GPS and network fixes also get.
            result.put("locationdescribe", location.getLocationDescribe());

            List<Poi> list = location.getPoiList();
            // pois is added only when the SDK returned a list; an empty list gives an empty array.
            if (list!=null) {
                JSONArray pois = new JSONArray();
                for (Poi p: list) {
                    JSONObject poiObject = new JSONObject();
                    poiObject.put("id", p.getId());
                    poiObject.put("name", p.getName());
                    poiObject.put("rank", p.getRank());
                    pois.put(poiObject);
                }
                result.put("pois", pois);
            }
            // The single success exit; each error branch above returns after its own resume.
            executor.resume(result);
        }
    }
}
