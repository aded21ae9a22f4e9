/*
 * Mass-transit variant of RoutePlan. It supplies a MassTransitRouteOverlay, sends
 * masstransitSearch requests, and turns a MassTransitRouteLine into JSON with arrival time, price,
 * title and a per-ticket price list. SearchPathInfo maps three policy names from the traffic
 * object onto the in-city tactic, the intercity tactic and the intercity transport type of one
 * option object.
 */
package mapapi.routeplanutil;

import android.content.Context;

import androidx.annotation.NonNull;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.core.PriceInfo;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.route.MassTransitRouteLine;
import com.baidu.mapapi.search.route.MassTransitRoutePlanOption;
import com.baidu.mapapi.search.route.MassTransitRoutePlanOption.TacticsIncity;
import com.baidu.mapapi.search.route.MassTransitRoutePlanOption.TacticsIntercity;
import com.baidu.mapapi.search.route.MassTransitRoutePlanOption.TransTypeIntercity;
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
		return new MassTransitRouteOverlay(baiduMap);
	}

	@Override
	public void searchRoutePlan(Context context, RoutePlanSearch search, PlanNode startNode, PlanNode endNode) {
		
		// A null node raises a localised RuntimeException before any request is built.
		if (startNode == null || endNode == null) {
			throw new RuntimeException(context.getString(R.string.error_of_the_starting_point));
		}
		
		search.masstransitSearch(new MassTransitRoutePlanOption().from(startNode).to(endNode));
		
	}

	@Override
	public JSONObject RouteLine2Json(RouteLine transitRoute) throws JSONException {
		MassTransitRouteLine massTransitRoute = (MassTransitRouteLine)transitRoute;
		JSONObject result = new JSONObject();
		// A null route returns an empty object; a route that is not a MassTransitRouteLine fails
		// the cast.
		if(massTransitRoute != null) {
			result.put("distance",massTransitRoute.getDistance());
			result.put("duration",massTransitRoute.getDuration());
			result.put("arriveTime",massTransitRoute.getArriveTime());
			result.put("price", massTransitRoute.getPrice());
			result.put("title",massTransitRoute.getTitle());
			List<PriceInfo> pricesinfo=massTransitRoute.getPriceInfo();
			// priceInfo is left out for a null or empty list, so readers see no key rather than an
			// empty array. Each PriceInfo becomes an object with a ticketType and a ticketPrice.
			if (pricesinfo!=null&&pricesinfo.size()>0) {
				JSONArray prices = new JSONArray();
				JSONObject price;
				for (PriceInfo info : pricesinfo) {
					price = new JSONObject();
					price.put("ticketType", info.getTicketType());
					price.put("ticketPrice", info.getTicketPrice());
					prices.put(price);
				}
				result.put("priceInfo", prices);
			}

		}
		return result;
	}

	@Override
	public void SearchPathInfo(RoutePlanSearch search, @NonNull PlanNode startNode,
			@NonNull PlanNode endNode, JSONObject traffic) {
		// The traffic object is read directly below, so a null traffic throws NullPointerException
		// here, unlike the driving and biking variants, which skip their options.
		MassTransitRoutePlanOption to = new MassTransitRoutePlanOption()
				.from(startNode).to(endNode);
		// A missing key defaults to "suggest" and unknown names set no tactic. Each listed
		// name maps to the matching TacticsIncity value.
		String inCityPolicy = traffic.optString("inCityPolicy", "suggest");
		switch(inCityPolicy) {
			case "suggest":
				to.tacticsIncity(TacticsIncity.ETRANS_SUGGEST);
				break;
			case "leastTime":
				to.tacticsIncity(TacticsIncity.ETRANS_LEAST_TIME);
				break;
			case "leastWalk":
				to.tacticsIncity(TacticsIncity.ETRANS_LEAST_WALK);
				break;
			case "leastTransfer":
				to.tacticsIncity(TacticsIncity.ETRANS_LEAST_TRANSFER);
				break;
			case "noSubway":
				to.tacticsIncity(TacticsIncity.ETRANS_NO_SUBWAY);
				break;
			case "subwayFirst":
				to.tacticsIncity(TacticsIncity.ETRANS_SUBWAY_FIRST);
				break;
		}
		String intercityPolicy = traffic.optString("intercityPolicy");
		// The intercity tactic has no default: a missing or unlisted name leaves it unset, while
		// for example "startEarly" selects ETRANS_START_EARLY.
		switch(intercityPolicy) {
			case "leastPrice":
				to.tacticsIntercity(TacticsIntercity.ETRANS_LEAST_PRICE);
				break;
			case "leastTime":
				to.tacticsIntercity(TacticsIntercity.ETRANS_LEAST_TIME);
				break;
			case "startEarly":
				to.tacticsIntercity(TacticsIntercity.ETRANS_START_EARLY);
				break;
		}
		String transTypeIntercityPolicy = traffic.optString("transTypeIntercityPolicy");
		// The intercity transport type is likewise set only for coachFirst, planeFirst or
		// trainFirst, and left unset for any other value.
		switch(transTypeIntercityPolicy) {
			case "coachFirst":
				to.transtypeintercity(TransTypeIntercity.ETRANS_COACH_FIRST);
				break;
			case "planeFirst":
				to.transtypeintercity(TransTypeIntercity.ETRANS_PLANE_FIRST);
				break;
			case "trainFirst":
				to.transtypeintercity(TransTypeIntercity.ETRANS_TRAIN_FIRST);
				break;
		}
		// All chosen tactics travel on this one option object in a single request.
		search.masstransitSearch(to);
	}

}
