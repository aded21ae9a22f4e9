/*
 * Plans cross-city public transport routes: searchRoutePlan sends a bare start-to-end request,
 * while SearchPathInfo also reads in-city, intercity and vehicle-type preferences from a JSON
 * object before sending it. Both hand the option to RoutePlanSearch and return nothing, so results
 * come back only through the search object. getRouteOverlay supplies the overlay for drawing such
 * a route, and RouteLine2Json flattens a returned route into JSON. The class keeps no fields, so
 * its methods may be called in any order.
 */
package mapapi.routeplanutil;

import android.content.Context;
import android.support.annotation.NonNull;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.core.PriceInfo;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.route.MassTransitRouteLine;
import com.baidu.mapapi.search.route.MassTransitRoutePlanOption;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.vellelia.yeslibrary.baidumap.R;

import java.util.List;

import mapapi.overlayutil.MassTransitRouteOverlay;
import mapapi.overlayutil.OverlayManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MassTransitRoutePlan extends RoutePlan {
    @Override
    public OverlayManager getRouteOverlay(BaiduMap baiduMap) {
        // A new overlay bound to the given map is built on each call.
        OverlayManager mMassTransitRouteOverlay = new MassTransitRouteOverlay(baiduMap);
        return mMassTransitRouteOverlay;
    }

    @Override
    public void searchRoutePlan(Context appContext, RoutePlanSearch routePlanSearch, PlanNode startNode, PlanNode endNode) {
        // Both nodes are required; if either is missing, a RuntimeException with the localized
        // start-point error text is thrown and no request is sent.
        if (startNode != null && endNode != null) {
            MassTransitRoutePlanOption option = new MassTransitRoutePlanOption();
            option.from(startNode).to(endNode);
            routePlanSearch.masstransitSearch(option);
        } else {
            throw new RuntimeException(appContext.getString(R.string.error_of_the_starting_point));
        }
    }

    /**
     *  跨城公交路线数据类转json方法
     */
    @Override
    public JSONObject RouteLine2Json(RouteLine transitRoute) throws JSONException {
        // The cast requires a MassTransitRouteLine and throws ClassCastException for any other
        // route type. A null route casts to null and yields an empty JSON object.
        MassTransitRouteLine massTransitRoute = (MassTransitRouteLine)transitRoute;
        JSONObject MassJSONObj = new JSONObject();
        if (massTransitRoute != null) {
            MassJSONObj.put("distance", massTransitRoute.getDistance());
            MassJSONObj.put("duration", massTransitRoute.getDuration());

            MassJSONObj.put("arriveTime", massTransitRoute.getArriveTime());
            MassJSONObj.put("price", massTransitRoute.getPrice());
            MassJSONObj.put("title", massTransitRoute.getTitle());
            List<PriceInfo> priceInfo = massTransitRoute.getPriceInfo();
            // The priceInfo key is added only when there is at least one entry, so readers must
            // treat its absence as no fare breakdown. For example, two fares give an array of two
            // {ticketType, ticketPrice} objects.
            if (priceInfo != null && !priceInfo.isEmpty()) {
                JSONArray dataArr1 = new JSONArray();
                for (PriceInfo info : priceInfo) {
                    JSONObject o = new JSONObject();
                    o.put("ticketType", info.getTicketType());
                    o.put("ticketPrice", info.getTicketPrice());
                    dataArr1.put(o);
                }
                MassJSONObj.put("priceInfo", dataArr1);
            }
        }
        return MassJSONObj;
    }

    /**
     * 公交路线规划 参数解析赋值
     */
    @Override
    public void SearchPathInfo(RoutePlanSearch routePlanSearch, @NonNull PlanNode startNode, @NonNull PlanNode endNode, JSONObject data) {
        // startNode and endNode are marked non-null and are not checked here, unlike in
        // searchRoutePlan.
        MassTransitRoutePlanOption mOption = new MassTransitRoutePlanOption();
        mOption.from(startNode).to(endNode);
        // 设定公交策略
        String inCityPolicy = data.optString("inCityPolicy", "suggest");
        switch (inCityPolicy) {
            case "subwayFirst":
                mOption.tacticsIncity(MassTransitRoutePlanOption.TacticsIncity.ETRANS_SUBWAY_FIRST);
                break;
            case "leastTime":
                mOption.tacticsIncity(MassTransitRoutePlanOption.TacticsIncity.ETRANS_LEAST_TIME);
                break;
            case "noSubway":
                mOption.tacticsIncity(MassTransitRoutePlanOption.TacticsIncity.ETRANS_NO_SUBWAY);
                break;
            case "leastTransfer":
                mOption.tacticsIncity(MassTransitRoutePlanOption.TacticsIncity.ETRANS_LEAST_TRANSFER);
                break;
            case "suggest":
                mOption.tacticsIncity(MassTransitRoutePlanOption.TacticsIncity.ETRANS_SUGGEST);
                break;
            case "leastWalk":
                mOption.tacticsIncity(MassTransitRoutePlanOption.TacticsIncity.ETRANS_LEAST_WALK);
                break;
        }
        // 城市间公交方案优先策略
        String intercityPolicy = data.optString("intercityPolicy");
        switch (intercityPolicy) {
            case "leastPrice":
                mOption.tacticsIntercity(MassTransitRoutePlanOption.TacticsIntercity.ETRANS_LEAST_PRICE);
                break;
            case "leastTime":
                mOption.tacticsIntercity(MassTransitRoutePlanOption.TacticsIntercity.ETRANS_LEAST_TIME);
                break;
            case "startEarly":
                mOption.tacticsIntercity(MassTransitRoutePlanOption.TacticsIntercity.ETRANS_START_EARLY);
                break;
        }
        // 优先公交类型
        String transTypeIntercityPolicy = data.optString("transTypeIntercityPolicy");
        switch (transTypeIntercityPolicy) {
            case "trainFirst":
                mOption.transtypeintercity(MassTransitRoutePlanOption.TransTypeIntercity.ETRANS_TRAIN_FIRST);
                break;
            case "planeFirst":
                mOption.transtypeintercity(MassTransitRoutePlanOption.TransTypeIntercity.ETRANS_PLANE_FIRST);
                break;
            case "coachFirst":
                mOption.transtypeintercity(MassTransitRoutePlanOption.TransTypeIntercity.ETRANS_COACH_FIRST);
                break;
        }
        // 跨城公交检索
        routePlanSearch.masstransitSearch(mOption);
    }
}
