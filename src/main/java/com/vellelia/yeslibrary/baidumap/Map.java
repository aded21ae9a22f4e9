/*
 * Form component that binds a Baidu MapView to its meta definition. On bind it takes the MapView
 * from the view and creates a MarkerManager once. It hooks the view to activity lifecycle events
 * and uses a meta flag to choose between center selection and tap markers. If location is enabled,
 * it requests location permissions with a location task. Unbinding removes the lifecycle hook.
 * ClickLocationImpl reads the event names defined in the constants.
 */
package com.vellelia.yeslibrary.baidumap;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.baidu.mapapi.map.MapView;
import com.vellelia.yeslibrary.baidumap.fun.job.GetBDLocationTask;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.form.component.control.MetaMapDraw;

/**
 * Form component for a Baidu map, with component type MAP. Behaviour is read from the meta
 * parameters named by the keys below.
 */
public class Map extends BaseComponent<MetaMapDraw, IMapImpl, Void> {
    static final String TrafficEnabled = "TrafficEnabled";//交通路况开关
    static final String HeatMapEnabled = "HeatMapEnabled";//交通热力图开关
    static final String MyLocationEnabled = "MyLocationEnabled";//是否可以定位
    static final String ShowMyLocation = "ShowMyLocation";//是否显示我的位置
    public static final String MinTime = "MinTime";//定位间隔（秒）
    private static final String SelectCenter = "SelectCenter";

    static final String OnMoveFinish = "OnMoveFinish";
    static final String OnPOIClick = "OnPOIClick";
    static final String OnBlankClick = "OnBlankClick";

    private MyBaidLocation myBaidLocation;
    private MarkerManager markerManager;
    private SelectMapCenter selectMapCenter;

    private GetBDLocationTask getBDLocationTask;

    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    public Map(MetaMapDraw metaComp, IForm formImpl, @Nullable IListComponent parentComp) {
        super(metaComp, formImpl, parentComp);
    }

    @Override
    public int getComponentType() {
        return ControlType.MAP;
    }

    @Override
    protected void onBindImpl(@NonNull IMapImpl mapImpl) {
        super.onBindImpl(mapImpl);
        // The MapView is expected to be the first child of the view, which is where MapImpl adds
        // it.
        MapView mapView = (MapView) mapImpl.getChildAt(0);

        // Created only on the first bind; later binds reuse the same manager, which was built with
        // the first MapView.
        if (this.markerManager == null) {
            this.markerManager = new MarkerManager(mapView);
        }

        lifeCycleListener(mapImpl, mapView);
        // A true SelectCenter flag makes the map a center picker, and no tap listener is
        // installed. Otherwise each bind installs a new ClickLocationImpl, which registers itself
        // on the map.
        final Object simClick = this.meta.getPara(Map.SelectCenter);//地图看做输入框，在地图上选择中心点
        if (TypeConvertor.toBoolean(simClick)) {
            if (this.selectMapCenter == null) {
                this.selectMapCenter = new SelectMapCenter(mapView, this);
            }
        } else {
            new ClickLocationImpl(this, mapView, this.markerManager);
        }

        if (this.getBDLocationTask == null) {
            // The task receives the myBaidLocation value held at the first bind.
            this.getBDLocationTask = new GetBDLocationTask(this.myBaidLocation, mapImpl, (MapView) mapImpl.getChildAt(0), this.meta);
        }

        //如果有定位就定位
        final Object myLocationEnabled = this.meta.getPara(Map.MyLocationEnabled);
        if (TypeConvertor.toBoolean(myLocationEnabled)) {
            // The location task is handed to the form's permission check together with the fine
            // and coarse location permissions.
            this.form.getAndroidProxy().checkPermission(this.getBDLocationTask, null,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
        }
    }

    @Override
    protected void onUnBindImpl(@NonNull IMapImpl mapImpl) {
        super.onUnBindImpl(mapImpl);
        // Unregistering here stops lifecycle events from reaching a map view that is no longer
        // bound.
        if (this.lifecycleCallbacks != null) {
            ((Application) mapImpl.getContext().getApplicationContext()).unregisterActivityLifecycleCallbacks(this.lifecycleCallbacks);
            this.lifecycleCallbacks = null;
        }
    }


    /**
     * Forwards activity lifecycle events to the MapView and stops location when the form's own
     * activity stops. Only onActivityStopped compares the activity, so resume, pause and create
     * events from any activity reach the view.
     */
    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private final class LifecycleCallbacksimpl implements Application.ActivityLifecycleCallbacks {
        final MyBaidLocation location;
        private final MapView view;

        private LifecycleCallbacksimpl(MapView view, MyBaidLocation location) {
            this.view = view;
            this.location = location;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if ((activity == Map.this.form.getAndroidProxy().getActivity()) && (location != null)) {//该设备页到地图页的话
                location.stop();
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            this.view.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            this.view.onPause();
        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            this.view.onCreate(activity, savedInstanceState);
        }
    }


    private void lifeCycleListener(@NonNull IMapImpl mapImpl, MapView view) {
        Application application = (Application) mapImpl.getContext().getApplicationContext();
        // Any earlier callback is unregistered first, so a rebind leaves only one registered
        // callback from this component.
        if (this.lifecycleCallbacks != null) {
            application.unregisterActivityLifecycleCallbacks(this.lifecycleCallbacks);
        }
        this.lifecycleCallbacks = new LifecycleCallbacksimpl(view, this.myBaidLocation);
        application.registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
    }

    public MarkerManager getMarkerManager() {
        return this.markerManager;
    }

    /**
     * Read when lifecycle callbacks are created at bind time, so a value set after binding reaches
     * them only at the next bind.
     */
    void setMyBaidLocation(MyBaidLocation myBaidLocation) {
        this.myBaidLocation = myBaidLocation;
    }
}
