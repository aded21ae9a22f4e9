/*
 * Plans in-city public transport routes. searchRoutePlan sends a plain start-to-end request, and
 * SearchPathInfo adds a ride policy read from JSON; both set the city and nodes on a fresh
 * TransitRoutePlanOption and pass it to transitSearch. getRouteOverlay returns the overlay used to
 * draw the route, and RouteLine2Json keeps only distance, duration and title.
 */
package mapapi.routeplanutil;

import android.content.Context;
import android.support.annotation.NonNull;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.vellelia.yeslibrary.baidumap.R;

import mapapi.overlayutil.OverlayManager;
import mapapi.overlayutil.TransitRouteOverlay;

import org.json.JSONException;
import org.json.JSONObject;

public class TransitRoutePlan extends RoutePlan {

    @Override
    public OverlayManager getRouteOverlay(BaiduMap baiduMap) {
        OverlayManager transitOverlay = new TransitRouteOverlay(baiduMap);
        return transitOverlay;
    }

    @Override
    public void searchRoutePlan(Context appContext, RoutePlanSearch routePlanSearch, PlanNode startNode, PlanNode endNode) {
        // If the start or end node is null, a RuntimeException with the localized start-point
        // error is thrown and no search is sent.
        if (startNode != null && endNode != null) {
            TransitRoutePlanOption option = new TransitRoutePlanOption();
            option.city("");
            routePlanSearch.transitSearch(option.from(startNode).to(endNode));
        } else {
            throw new RuntimeException(appContext.getString(R.string.error_of_the_starting_point));
        }
    }

    /**
     * 公交路线数据类转json方法
     */
    @Override
    public JSONObject RouteLine2Json(RouteLine Route) throws JSONException {
        // The cast throws ClassCastException for a non-transit route, and a null route yields an
        // empty JSON object.
        TransitRouteLine TransitRoute = (TransitRouteLine)Route;
        JSONObject TransitJSONObj = new JSONObject();
        if (TransitRoute != null) {
            TransitJSONObj.put("distance", TransitRoute.getDistance());
            TransitJSONObj.put("duration", TransitRoute.getDuration());
            TransitJSONObj.put("title", TransitRoute.getTitle());
        }
        return TransitJSONObj;
    }

    /**
     * 公交路线规划 参数解析赋值
     */
    @Override
    public void SearchPathInfo(RoutePlanSearch routePlanSearch, @NonNull PlanNode startNode, @NonNull PlanNode endNode, JSONObject data) {
        // Nodes are not null-checked here; the code relies on the @NonNull contract.
        TransitRoutePlanOption mOption = new TransitRoutePlanOption();
        mOption.city("");
        mOption.from(startNode).to(endNode);
        // 公交检索策略
        String policy = data.optString("policy", "walkFirst");
        switch (policy) {
            case "walkFirst":
                mOption.policy(TransitRoutePlanOption.TransitPolicy.EBUS_WALK_FIRST);
                break;
            case "timeFirst":
                mOption.policy(TransitRoutePlanOption.TransitPolicy.EBUS_TIME_FIRST);
                break;
            case "transferFirst":
                mOption.policy(TransitRoutePlanOption.TransitPolicy.EBUS_TRANSFER_FIRST);
                break;
            case "noSubway":
                mOption.policy(TransitRoutePlanOption.TransitPolicy.EBUS_NO_SUBWAY);
                break;
        }
        // 发起公交检索
        routePlanSearch.transitSearch(mOption);
    }
}
