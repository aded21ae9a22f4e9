/*
 * Base type for the five route modes. Each subclass pairs a request on RoutePlanSearch with the
 * overlay and JSON conversion for its own RouteLine subtype, and newInstance picks the subclass
 * from a mode string.
 */
package mapapi.routeplanutil;

import android.content.Context;

import androidx.annotation.NonNull;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.vellelia.yeslibrary.baidumap.R;

import mapapi.overlayutil.OverlayManager;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class RoutePlan {

	/**
	 * Returns a new overlay bound to the given map, for drawing routes of this mode.
	 */
	public abstract OverlayManager getRouteOverlay(BaiduMap baiduMap);
	
	/**
	 * Sends a plain request for this mode; it returns nothing, so any route result comes from
	 * outside this method.
	 */
	public abstract void searchRoutePlan(Context context, RoutePlanSearch search, PlanNode startNode, PlanNode endNode);
	
	/**
	 * Each implementation casts route to its own RouteLine subtype, so the route must come from a
	 * search of the same mode; a null route gives an empty JSONObject.
	 */
	public abstract JSONObject RouteLine2Json(RouteLine route) throws JSONException;

	/**
	 * Like searchRoutePlan, but applies mode options read from traffic; whether traffic may be
	 * null depends on the subclass.
	 */
	public abstract void SearchPathInfo(RoutePlanSearch search, @NonNull PlanNode startNode,
										@NonNull PlanNode endNode, JSONObject traffic);
	
	public static final String DRIVING = "driving";
	public static final String BIKING = "biking";
	public static final String WALKING = "walking";
	public static final String TRANSIT = "transit";
	public static final String MASSTRANSIT = "masstransit";
	/**
	 * plantype must match a constant exactly; for example "masstransit" gives a
	 * MassTransitRoutePlan. Any other value throws a localised RuntimeException, and a null
	 * plantype throws NullPointerException from the string switch.
	 */
	public static RoutePlan newInstance(String plantype, Context context) {
		RoutePlan plan;
		switch(plantype) {
			case DRIVING:
				plan = new DrivingRoutePlan();
				break;
			case BIKING:
				plan = new BikingRoutePlan();
				break;
			case WALKING:
				plan = new WalkingRoutePlan();
				break;
			case TRANSIT:
				plan = new TransitRoutePlan();
				break;
			case MASSTRANSIT:
				plan = new MassTransitRoutePlan();
				break;
			default:
				throw new RuntimeException(context.getString(R.string.path_planning_type_error));
		}
		return plan;
	}
}
