/*
 * Abstract base for the five route modes, with a factory that maps a mode string to its subclass.
 * Each subclass builds its own search option, drawing overlay and JSON view of a returned route;
 * the search methods return nothing.
 */
package mapapi.routeplanutil;

import android.content.Context;
import android.support.annotation.NonNull;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.vellelia.yeslibrary.baidumap.R;

import mapapi.overlayutil.OverlayManager;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class RoutePlan {
    public final static String TRANSIT = "transit";
    public final static String DRIVING = "driving";
    public final static String BIKING = "biking";
    public final static String WALKING = "walking";
    public final static String MASSTRANSIT = "masstransit";

    /**
     * Each call returns a new instance. A null planType makes the switch throw
     * NullPointerException, and an unknown string throws a RuntimeException with the localized
     * type error.
     */
    public static RoutePlan newInstance(String planType, Context appContext) {
        switch (planType) {
            case TRANSIT:
                return new TransitRoutePlan();
            case DRIVING:
                return new DrivingRoutePlan();
            case BIKING:
                return new BikingRoutePlan();
            case WALKING:
                return new WalkingRoutePlan();
            case MASSTRANSIT:
                return new MassTransitRoutePlan();
            default:
                throw new RuntimeException(appContext.getString(R.string.path_planning_type_error));
        }
    }

    public abstract OverlayManager getRouteOverlay(BaiduMap mBaiduMap);

    /**
     * Takes only the two nodes, while SearchPathInfo also reads mode-specific settings from JSON.
     */
    public abstract void searchRoutePlan(Context appContext, RoutePlanSearch routePlanSearch, PlanNode startNode, PlanNode endNode);

    /**
     * 路线数据类转json方法
     */
    public abstract JSONObject RouteLine2Json(RouteLine routeLine) throws JSONException;

    /**
     * 路线规划 参数解析赋值
     */
    public abstract void SearchPathInfo(RoutePlanSearch routePlanSearch, @NonNull PlanNode startNode, @NonNull PlanNode endNode, JSONObject data);
}
