/*
 * Runs one route search between two nodes and hands the result, converted to JSON, to an
 * IExecutor. The constructor creates the search client and registers itself as its listener.
 * Search passes the request to the RoutePlan chosen by type, along with the traffic object set
 * earlier through setTraffic. Each route callback puts its taxi info into a list and hands off to
 * getRouteResult, which validates the result, resumes or terminates the executor, and destroys the
 * search client.
 */
package com.vellelia.yeslibrary.baidumap;

import android.content.Context;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.TaxiInfo;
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

import java.util.ArrayList;
import java.util.List;

import mapapi.routeplanutil.RoutePlan;

import org.json.JSONObject;

public class PathSearch implements OnGetRoutePlanResultListener {

    private final RoutePlanSearch search;
    private final String type;
    private final Context context;
    private IExecutor executor;
    private PlanNode startNode;
    private PlanNode endNode;
    private JSONObject traffic;

    public PathSearch(Context context, String type, IExecutor executor, PlanNode startNode, PlanNode endNode) {
        this.type = type;
        this.context = context;
        this.executor = executor;
        this.startNode = startNode;
        this.endNode = endNode;
        this.search = RoutePlanSearch.newInstance();
        this.search.setOnGetRoutePlanResultListener(this);
    }

    public void Search() {
        // Call setTraffic before this for traffic data to be included; otherwise null is passed.
        RoutePlan.newInstance(this.type, this.context).SearchPathInfo(this.search, this.startNode, this.endNode,this.traffic);
    }


    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
        // Walking, transit and mass transit results carry a single TaxiInfo. It is wrapped in a
        // one-element list, which may hold null, to match the list that driving results supply.
        TaxiInfo taxiInfo = walkingRouteResult.getTaxiInfo();
        ArrayList<TaxiInfo> taxiInfos = new ArrayList<>();
        taxiInfos.add(taxiInfo);
        this.getRouteResult(walkingRouteResult, taxiInfos, walkingRouteResult.getRouteLines());
    }

    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
        TaxiInfo taxiInfo = transitRouteResult.getTaxiInfo();
        ArrayList<TaxiInfo> taxiInfos = new ArrayList<>();
        taxiInfos.add(taxiInfo);
        this.getRouteResult(transitRouteResult, taxiInfos, transitRouteResult.getRouteLines());
    }

    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {
        TaxiInfo taxiInfo = massTransitRouteResult.getTaxiInfo();
        ArrayList<TaxiInfo> taxiInfos = new ArrayList<>();
        taxiInfos.add(taxiInfo);
        this.getRouteResult(massTransitRouteResult, taxiInfos, massTransitRouteResult.getRouteLines());
    }

    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
        this.getRouteResult(drivingRouteResult, drivingRouteResult.getTaxiInfos(), drivingRouteResult.getRouteLines());
    }

    /**
     * Indoor results go no further: the executor is neither resumed nor terminated, and the search
     * client stays alive.
     */
    public void onGetIndoorRouteResult(IndoorRouteResult result) {

    }

    public void onGetBikingRouteResult(BikingRouteResult result) {
        // Biking results carry no taxi info, so null is passed on.
        this.getRouteResult(result, null, result.getRouteLines());
    }

    @SuppressWarnings("rawtypes")
    private void getRouteResult(SearchResult RouteResult, List<TaxiInfo> taxiInfos, List routeLines) {
        // On failure checkResult already shows a toast and terminates the executor, so only the
        // success path is handled here.
        if (TaskUtils.checkResult(this.context, RouteResult, this.executor)) {
            try {
                this.executor.resume(JSONHelper.Route2Json(this.context, this.type, taxiInfos, routeLines));
            } catch (Exception e) {
                LogUtils.printStackTrace(e);
                // A conversion failure ends the executor with the exception instead of resuming
                // it.
                this.executor.terminate(null, e);
            }
        }

        // The client is destroyed after every handled result, so each instance serves one search.
        this.search.destroy();
    }

    public void setTraffic(JSONObject traffic) {
        this.traffic=traffic;
    }
}
