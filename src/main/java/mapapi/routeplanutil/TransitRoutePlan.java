/*
 * Public-transit variant of RoutePlan. It supplies a TransitRouteOverlay, sends transitSearch
 * requests built on a TransitRoutePlanOption, and converts a TransitRouteLine into JSON with
 * distance, duration and title. SearchPathInfo also picks a transit policy from the traffic
 * object.
 */
package mapapi.routeplanutil;

import android.content.Context;

import androidx.annotation.NonNull;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRoutePlanOption.TransitPolicy;
import com.vellelia.yeslibrary.baidumap.R;

import mapapi.overlayutil.OverlayManager;
import mapapi.overlayutil.TransitRouteOverlay;

import org.json.JSONException;
import org.json.JSONObject;

public class TransitRoutePlan extends RoutePlan {

	@Override
	public OverlayManager getRouteOverlay(BaiduMap baiduMap) {
		return new TransitRouteOverlay(baiduMap);
	}

	@Override
	public void searchRoutePlan(Context context, RoutePlanSearch search, PlanNode startNode, PlanNode endNode) {
		
		// A null node stops the request with a localised RuntimeException.
		if (startNode == null || endNode == null) {
			throw new RuntimeException(context.getString(R.string.error_of_the_starting_point));
		}
		TransitRoutePlanOption transitRoutePlanOption = new TransitRoutePlanOption();
		transitRoutePlanOption.city("");
		
		search.transitSearch(transitRoutePlanOption.from(startNode).to(endNode));
		
	}

	@Override
	public JSONObject RouteLine2Json(RouteLine Route) throws JSONException {
		TransitRouteLine TransitRoute = (TransitRouteLine) Route;
		JSONObject result = new JSONObject();
		// A null route gives an empty object; a route of another subtype fails the cast.
		if(TransitRoute != null) {
			result.put("distance",TransitRoute.getDistance());
			result.put("duration",TransitRoute.getDuration());
			result.put("title",TransitRoute.getTitle());
		}
		return result;
	}

	@Override
	public void SearchPathInfo(RoutePlanSearch search, @NonNull PlanNode startNode,
			@NonNull PlanNode endNode, JSONObject traffic) {
		TransitRoutePlanOption transitRoutePlanOption = new TransitRoutePlanOption();
		transitRoutePlanOption.city("");
		transitRoutePlanOption.from(startNode).to(endNode);
		// A missing policy key defaults to walkFirst, which sets EBUS_WALK_FIRST, and an unlisted
		// name sets no policy. Because traffic is read directly, a null traffic throws
		// NullPointerException.
		String str = traffic.optString("policy", "walkFirst");
		switch(str) {
			case "noSubway":
				transitRoutePlanOption.policy(TransitPolicy.EBUS_NO_SUBWAY);
				break;
			case "timeFirst":
				transitRoutePlanOption.policy(TransitPolicy.EBUS_TIME_FIRST);
				break;
			case "transferFirst":
				transitRoutePlanOption.policy(TransitPolicy.EBUS_TRANSFER_FIRST);
				break;
			case "walkFirst":
				transitRoutePlanOption.policy(TransitPolicy.EBUS_WALK_FIRST);
				break;
		}
		// The city, both nodes and the policy all travel on this one option in a single request.
		search.transitSearch(transitRoutePlanOption);
	}

}
