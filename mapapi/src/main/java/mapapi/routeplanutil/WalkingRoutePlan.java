/*
 * Plans walking routes. Both search methods send the same start-to-end request because walking
 * takes no extra settings here, and RouteLine2Json keeps the distance, duration and title of a
 * returned route.
 */
package mapapi.routeplanutil;

import android.content.Context;
import android.support.annotation.NonNull;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;

import mapapi.overlayutil.OverlayManager;
import mapapi.overlayutil.WalkingRouteOverlay;

import org.json.JSONException;
import org.json.JSONObject;

public class WalkingRoutePlan extends RoutePlan {

    @Override
    public OverlayManager getRouteOverlay(BaiduMap baiduMap) {
        // A fresh overlay bound to the given map is returned on each call.
        OverlayManager walkingOverlay = new WalkingRouteOverlay(baiduMap);
        return walkingOverlay;
    }

    @Override
    public void searchRoutePlan(Context appContext, RoutePlanSearch routePlanSearch, PlanNode startNode, PlanNode endNode) {
        // Unlike in the transit plans, the nodes are not checked for null before they are set on
        // the option.
        WalkingRoutePlanOption option = new WalkingRoutePlanOption();
        routePlanSearch.walkingSearch(option.from(startNode).to(endNode));
    }

    /**
     * 步行路线数据类转json方法
     */
    @Override
    public JSONObject RouteLine2Json(RouteLine Route) throws JSONException {
        // A null route gives an empty JSON object, and a route of any other type throws
        // ClassCastException.
        WalkingRouteLine walkingRoute = (WalkingRouteLine)Route;
        JSONObject walkingJSONObj = new JSONObject();
        if (walkingRoute != null) {
            walkingJSONObj.put("distance", walkingRoute.getDistance());
            walkingJSONObj.put("duration", walkingRoute.getDuration());
            walkingJSONObj.put("title", walkingRoute.getTitle());
        }
        return walkingJSONObj;
    }

    /**
     * 步行路线规划 参数解析赋值
     */
    @Override
    public void SearchPathInfo(RoutePlanSearch routePlanSearch, @NonNull PlanNode startNode, @NonNull PlanNode endNode, JSONObject data) {
        // The data object is not read, so this method behaves the same as searchRoutePlan.
        WalkingRoutePlanOption option = new WalkingRoutePlanOption();
        // 发起步行路线规划检索
        routePlanSearch.walkingSearch(option.from(startNode).to(endNode));
    }
}
