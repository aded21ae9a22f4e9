// Stand-in for com.baidu.mapapi.search.route.RoutePlanSearch (Baidu search SDK, not served). It has no road network:
// between two nodes given as points it finds one straight route (distance by great circle, duration at a plain
// speed for the mode: walk 1.25 m/s, bike 4 m/s or 6 m/s electric, transit 7 m/s, car 11 m/s); a node given only by
// place name is RESULT_NOT_FOUND, a missing node SEARCH_OPTION_ERROR, the same point twice ST_EN_TOO_NEAR. Results
// reach the listener later, on the main thread.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.search.core.SearchResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RoutePlanSearch {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetRoutePlanResultListener listener;
	private boolean destroyed;

	private RoutePlanSearch() {
	}

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
	}

	public boolean walkingSearch(WalkingRoutePlanOption option) {
		SearchResult.ERRORNO error = check(option == null ? null : option.from, option == null ? null : option.to);
		List<WalkingRouteLine> lines = new ArrayList<>();
		if (error == SearchResult.ERRORNO.NO_ERROR) {
			lines.add(fill(new WalkingRouteLine(), new WalkingRouteLine.WalkingStep(), option.from, option.to, 1.25));
		}
		WalkingRouteResult result = new WalkingRouteResult(error, lines);
		return post(() -> listener.onGetWalkingRouteResult(result));
	}

	public boolean bikingSearch(BikingRoutePlanOption option) {
		SearchResult.ERRORNO error = check(option == null ? null : option.from, option == null ? null : option.to);
		List<BikingRouteLine> lines = new ArrayList<>();
		if (error == SearchResult.ERRORNO.NO_ERROR) {
			lines.add(fill(new BikingRouteLine(), new BikingRouteLine.BikingStep(), option.from, option.to,
					option.ridingType == 1 ? 6.0 : 4.0));
		}
		BikingRouteResult result = new BikingRouteResult(error, lines);
		return post(() -> listener.onGetBikingRouteResult(result));
	}

	public boolean drivingSearch(DrivingRoutePlanOption option) {
		SearchResult.ERRORNO error = check(option == null ? null : option.from, option == null ? null : option.to);
		List<DrivingRouteLine> lines = new ArrayList<>();
		if (error == SearchResult.ERRORNO.NO_ERROR) {
			DrivingRouteLine line = fill(new DrivingRouteLine(), new DrivingRouteLine.DrivingStep(), option.from,
					option.to, 11.0);
			line.setWayPoints(Arrays.asList(line.getStarting(), line.getTerminal()));
			lines.add(line);
		}
		DrivingRouteResult result = new DrivingRouteResult(error, lines);
		return post(() -> listener.onGetDrivingRouteResult(result));
	}

	public boolean transitSearch(TransitRoutePlanOption option) {
		SearchResult.ERRORNO error = check(option == null ? null : option.from, option == null ? null : option.to);
		List<TransitRouteLine> lines = new ArrayList<>();
		if (error == SearchResult.ERRORNO.NO_ERROR) {
			lines.add(fill(new TransitRouteLine(), new TransitRouteLine.TransitStep(), option.from, option.to, 7.0));
		}
		TransitRouteResult result = new TransitRouteResult(error, lines);
		return post(() -> listener.onGetTransitRouteResult(result));
	}

	public boolean masstransitSearch(MassTransitRoutePlanOption option) {
		SearchResult.ERRORNO error = check(option == null ? null : option.from, option == null ? null : option.to);
		List<MassTransitRouteLine> lines = new ArrayList<>();
		if (error == SearchResult.ERRORNO.NO_ERROR) {
			MassTransitRouteLine line = fill(new MassTransitRouteLine(), new MassTransitRouteLine.TransitStep(),
					option.from, option.to, 7.0);
			line.setArriveTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
					.format(new Date(System.currentTimeMillis() + line.getDuration() * 1000L)));
			line.setPriceInfo(new ArrayList<>());
			lines.add(line);
		}
		MassTransitRouteResult result = new MassTransitRouteResult(error, lines);
		return post(() -> listener.onGetMassTransitRouteResult(result));
	}

	public void destroy() {
		destroyed = true;
		handler.removeCallbacksAndMessages(null);
	}

	private boolean post(Runnable call) {
		if (destroyed) {
			return false;
		}
		handler.post(() -> {
			if (!destroyed && listener != null) {
				call.run();
			}
		});
		return true;
	}

	private static SearchResult.ERRORNO check(PlanNode from, PlanNode to) {
		if (from == null || to == null) {
			return SearchResult.ERRORNO.SEARCH_OPTION_ERROR;
		}
		if (from.getLocation() == null || to.getLocation() == null || !from.getLocation().isValid()
				|| !to.getLocation().isValid()) {
			return SearchResult.ERRORNO.RESULT_NOT_FOUND;
		}
		if (from.getLocation().equals(to.getLocation())) {
			return SearchResult.ERRORNO.ST_EN_TOO_NEAR;
		}
		return SearchResult.ERRORNO.NO_ERROR;
	}

	/**
	 * Every line this stub returns has exactly one step whose way points are just the two ends,
	 * where the SDK returns a step for each stretch of road.
	 */
	private static <S extends RouteStep, L extends RouteLine<S>> L fill(L line, S step, PlanNode from, PlanNode to,
			double metresPerSecond) {
		LatLng a = from.getLocation(), b = to.getLocation();
		int distance = (int) Math.round(LatLng.distance(a, b));
		int duration = (int) Math.round(distance / metresPerSecond);
		RouteNode start = RouteNode.titleAndLocation(from.getName(), a);
		RouteNode end = RouteNode.titleAndLocation(to.getName(), b);
		step.setDistance(distance);
		step.setDuration(duration);
		step.setWayPoints(Arrays.asList(a, b));
		line.setStarting(start);
		line.setTerminal(end);
		line.setDistance(distance);
		line.setDuration(duration);
		line.setSteps(Collections.singletonList(step));
		return line;
	}
}
