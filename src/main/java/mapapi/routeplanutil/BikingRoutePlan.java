/*
 * Biking variant of RoutePlan. It supplies a BikingRouteOverlay, sends bikingSearch requests on
 * the given RoutePlanSearch, and turns a BikingRouteLine into a JSON summary of distance, duration
 * and title.
 */
package mapapi.routeplanutil;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.route.BikingRouteLine;
import com.baidu.mapapi.search.route.BikingRoutePlanOption;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.vellelia.yeslibrary.baidumap.R;

import mapapi.overlayutil.BikingRouteOverlay;
import mapapi.overlayutil.OverlayManager;

import org.json.JSONException;
import org.json.JSONObject;

public class BikingRoutePlan extends RoutePlan {

	@Override
	public OverlayManager getRouteOverlay(BaiduMap baiduMap) {
		return new BikingRouteOverlay(baiduMap);
	}

	@Override
	public void searchRoutePlan(Context context, RoutePlanSearch search, PlanNode startNode, PlanNode endNode) {
		// Both nodes are required; a null node raises a RuntimeException with a localised message,
		// and no search is sent.
		if (startNode == null || endNode == null) {
			throw new RuntimeException(context.getString(R.string.error_of_the_starting_point));
		}
		
		search.bikingSearch(new BikingRoutePlanOption()
		.from(startNode).to(endNode));
	}
	@Override
	public JSONObject RouteLine2Json(RouteLine Route) throws JSONException {
		JSONObject result = new JSONObject();
		// The cast comes first: a null route passes it and yields an empty object, while a
		// RouteLine of another subtype throws ClassCastException.
		BikingRouteLine BikingRoute = (BikingRouteLine) Route;
		if(BikingRoute != null) {
			result.put("distance",BikingRoute.getDistance());
			result.put("duration",BikingRoute.getDuration());
			result.put("title",BikingRoute.getTitle());
		}
		return result;

	}
	@Override
	public void SearchPathInfo(RoutePlanSearch search, PlanNode startNode,
							   PlanNode endNode, JSONObject traffic) {
		BikingRoutePlanOption to = new BikingRoutePlanOption()
				.from(startNode).to(endNode);
		// With no traffic object no riding type is set; otherwise a missing ridingType key gives
		// 0, which is passed to the option unchanged.
		if (traffic!=null) {
			int ridingType = traffic.optInt("ridingType", 0);
			to.ridingType(ridingType);
		}
		search.bikingSearch(to);
	}
}
