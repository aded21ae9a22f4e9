/*
 * Driving variant of RoutePlan. It supplies a DrivingRouteOverlay, sends drivingSearch requests,
 * and converts a DrivingRouteLine to JSON that includes congestion distance, light count and way
 * points. SearchPathInfo maps an optional traffic object onto the SDK's traffic and routing
 * policies before it sends the request.
 */
package mapapi.routeplanutil;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption.DrivingPolicy;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption.DrivingTrafficPolicy;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.vellelia.yeslibrary.baidumap.JSONHelper;
import com.vellelia.yeslibrary.baidumap.R;

import java.util.List;

import mapapi.overlayutil.DrivingRouteOverlay;
import mapapi.overlayutil.OverlayManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DrivingRoutePlan extends RoutePlan {

	@Override
	public OverlayManager getRouteOverlay(BaiduMap baiduMap) {
		return new DrivingRouteOverlay(baiduMap);
	}

	@Override
	public void searchRoutePlan(Context context, RoutePlanSearch search, PlanNode startNode, PlanNode endNode) {
		// A null node stops the search with a localised RuntimeException.
		if (startNode == null || endNode == null) {
			throw new RuntimeException(context.getString(R.string.error_of_the_starting_point));
		}
		
		search.drivingSearch(new DrivingRoutePlanOption().from(startNode).to(endNode));
		
	}

	@Override
	public JSONObject RouteLine2Json(RouteLine Route) throws JSONException {
		DrivingRouteLine drivingRoute = (DrivingRouteLine)Route;
		JSONObject result = new JSONObject();
		// A null route gives an empty object; a route of another subtype fails the cast above.
		if(drivingRoute != null) {
			result.put("distance",drivingRoute.getDistance());
			result.put("duration",drivingRoute.getDuration());
			result.put("congestionDistance",drivingRoute.getCongestionDistance());
			result.put("lightNum",drivingRoute.getLightNum());
			// When the list is non-null, this raw entry is replaced below by a JSON array of
			// RouteNode2Json objects. When it is null, org.json's put with a null value removes
			// the key, so wayPoints is absent.
			result.put("wayPoints",drivingRoute.getWayPoints());
			result.put("title",drivingRoute.getTitle());
			JSONArray array = new JSONArray();
			List<RouteNode> wayPoints=drivingRoute.getWayPoints();
			if (wayPoints!=null) {
				for (RouteNode node: wayPoints) {
					array.put(JSONHelper.RouteNode2Json(node));
				}
				result.put("wayPoints", array);
			}
		}
		return result;
	}

	@Override
	public void SearchPathInfo(RoutePlanSearch search, PlanNode startNode,
			PlanNode endNode, JSONObject traffic) {
		DrivingRoutePlanOption option = new DrivingRoutePlanOption();
		option.from(startNode);
		option.to(endNode);

		// A null traffic object leaves both the traffic policy and the routing policy unset.
		if (traffic!=null) {
			// traffic true asks for the path plus traffic; false or a missing key asks for the
			// path alone.
			if (traffic.optBoolean("traffic")) {
				option.trafficPolicy(DrivingTrafficPolicy.ROUTE_PATH_AND_TRAFFIC);
			} else {
				option.trafficPolicy(DrivingTrafficPolicy.ROUTE_PATH);
			}
			// A missing or unlisted policy name matches no case and sets no policy; for example
			// "disFirst" selects ECAR_DIS_FIRST.
			String str = traffic.optString("policy");
			switch(str) {
				case "avoidJam":
					option.policy(DrivingPolicy.ECAR_AVOID_JAM);
					break;
				case "disFirst":
					option.policy(DrivingPolicy.ECAR_DIS_FIRST);
					break;
				case "feeFirst":
					option.policy(DrivingPolicy.ECAR_FEE_FIRST);
					break;
				case "timeFirst":
					option.policy(DrivingPolicy.ECAR_TIME_FIRST);
					break;
			}
		}
		search.drivingSearch(option);
	}

}
