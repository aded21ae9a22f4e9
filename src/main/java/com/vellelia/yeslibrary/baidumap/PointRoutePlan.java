/*
 * Plans a route between a start node and an end node, draws the first returned route on a MapView,
 * then resumes an IExecutor with whether the step may go on. Callers set both nodes and then call
 * post, which sends the request through the RoutePlan chosen by type. Every route callback, indoor
 * included, hands off to drawRoute, which destroys the search client, so each instance serves one
 * request.
 */
package com.vellelia.yeslibrary.baidumap;

import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.parser.base.IExecutor;

import java.util.List;

import mapapi.overlayutil.OverlayManager;
import mapapi.routeplanutil.RoutePlan;

public class PointRoutePlan implements OnGetRoutePlanResultListener {
    final MapView view;
    private final BaiduMap baiduMap;
    private final RoutePlanSearch search;
    private final String type;
    /**
     * This is the executor that is resumed with true or false, or terminated, once a result
     * arrives.
     */
    private final IExecutor context;
    private PlanNode startNode;
    private PlanNode endNode;

    public PointRoutePlan(MapView view, String type, IExecutor context) {
        this.view = view;
        this.type = type;
        this.context = context;
        this.baiduMap = view.getMap();
        this.search = RoutePlanSearch.newInstance();
        this.search.setOnGetRoutePlanResultListener(this);
    }

    public void onGetBikingRouteResult(BikingRouteResult result) {
        this.drawRoute(result, result.getRouteLines());
    }

    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        this.drawRoute(result, result.getRouteLines());
    }

    public void onGetIndoorRouteResult(IndoorRouteResult result) {
        this.drawRoute(result, result.getRouteLines());
    }

    public void onGetTransitRouteResult(TransitRouteResult result) {
        this.drawRoute(result, result.getRouteLines());
    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult result) {
        this.drawRoute(result, result.getRouteLines());
    }

    public void onGetWalkingRouteResult(WalkingRouteResult result) {
        this.drawRoute(result, result.getRouteLines());
    }

    public void setStartNode(PlanNode startNode) {
        this.startNode = startNode;
    }

    public void setEndNode(PlanNode endNode) {
        this.endNode = endNode;
    }

    public void post() {
        // Set both nodes before calling; the view's Context is used both to pick the planner and
        // to run the search.
        RoutePlan.newInstance(this.type, this.view.getContext()).searchRoutePlan(this.view.getContext(), this.search, this.startNode, this.endNode);
    }

    @SuppressWarnings("rawtypes")
    private void drawRoute(SearchResult result, List lines) {
        // Any failure, including an ambiguous address, first shows the no-results toast.
        if ((result == null) || (result.error != SearchResult.ERRORNO.NO_ERROR)) {
            Toast.makeText(this.view.getContext(), R.string.no_results_have_been_found, Toast.LENGTH_SHORT).show();
        }

        // An ambiguous start or end address resumes with false and returns early, so nothing is
        // drawn.
        if ((result != null) && (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR)) {
            this.search.destroy();
            try {
                // If resuming throws, the executor is terminated with null arguments and the error
                // is only logged.
                this.context.resume(false);
            } catch (Throwable e) {
                this.context.terminate(null, null);
                LogUtils.printStackTrace(e);
            }
            return;
        }

        if ((result != null) && result.error == SearchResult.ERRORNO.NO_ERROR) {
            // Only the first route line is drawn; for example, three driving alternatives give one
            // drawn route.
            int nsize = lines.size();
            if (nsize > 0) {
                RouteLine route = (RouteLine) lines.get(0);
                OverlayManager routeOverlay = RoutePlan.newInstance(this.type, this.view.getContext()).getRouteOverlay(this.baiduMap);
                // The overlay becomes the map's marker click listener before its data is set, it
                // is added to the map and the view is zoomed to fit it.
                this.baiduMap.setOnMarkerClickListener(routeOverlay);
                routeOverlay.setData(route);
                routeOverlay.addToMap();
                routeOverlay.zoomToSpan();
            } else {
                // An empty success is only logged; the executor is still resumed with true below.
                LogUtils.d("route result", "结果数<0");
            }
        }

        this.search.destroy();

        try {
            // This is reached on success and on every error except ambiguity, including a null
            // result, and resumes with true in each of those cases.
            this.context.resume(true);
        } catch (Throwable e) {
            this.context.terminate(null, null);
            LogUtils.printStackTrace(e);
        }
    }

}
