/*
 * Walking variant of RoutePlan. It supplies a WalkingRouteOverlay, sends walkingSearch requests,
 * and converts a WalkingRouteLine into JSON with distance, duration and title. Walking takes no
 * extra options, so both request methods send the same request.
 */
package mapapi.routeplanutil;

import android.content.Context;

import androidx.annotation.NonNull;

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
		return new WalkingRouteOverlay(baiduMap);
	}

	@Override
	public void searchRoutePlan(Context context, RoutePlanSearch search, PlanNode startNode, PlanNode endNode) {
		
		search.walkingSearch(new WalkingRoutePlanOption().from(startNode).to(endNode));
		
	}

	@Override
	public JSONObject RouteLine2Json(RouteLine Route) throws JSONException {
		WalkingRouteLine walkingRoute = (WalkingRouteLine) Route;
		JSONObject result = new JSONObject();
		// A null route gives an empty object; a route of another subtype fails the cast.
		if(walkingRoute != null) {
			result.put("distance",walkingRoute.getDistance());
			result.put("duration",walkingRoute.getDuration());
			result.put("title",walkingRoute.getTitle());
		}
		return result;
	}

	@Override
	public void SearchPathInfo(RoutePlanSearch search, @NonNull PlanNode startNode,
			@NonNull PlanNode endNode, JSONObject traffic) {
		// traffic is not read, so a null traffic is accepted and the request matches the one from
		// searchRoutePlan.
		search.walkingSearch(new WalkingRoutePlanOption().from(startNode).to(endNode));
	}

}
