package com.vellelia.yeslibrary.baidumap.fun;

import android.Manifest;

import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.PlanNode;
import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.baidumap.DrawPointPath;
import com.vellelia.yeslibrary.baidumap.GeoCoderSearch;
import com.vellelia.yeslibrary.baidumap.JSONHelper;
import com.vellelia.yeslibrary.baidumap.Map;
import com.vellelia.yeslibrary.baidumap.MarkerManager;
import com.vellelia.yeslibrary.baidumap.PathSearch;
import com.vellelia.yeslibrary.baidumap.PointRoutePlan;
import com.vellelia.yeslibrary.baidumap.fun.job.GetBDLocationTask;
import com.vellelia.yeslibrary.common.util.IOnError;
import com.vellelia.yeslibrary.parser.BaseFunImplCluster;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.form.expr.BaseViewFunctionImpl;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.form.expr.mem.ViewEvalContextHelper;

import org.json.JSONObject;

/**
 * Script functions of the Baidu map plug-in: one-shot location, reverse geocoding, route search
 * (as data, or drawn on a map component), markers, lines and a path drawn through points.
 * Coordinates go in and come out as JSON objects with "latitude" and "longitude"; a route end may
 * also be {"placeName", "cityName" or "cityCode"}. The map functions take the map component's key
 * first.
 */
public class MapFunImplCluster extends BaseFunImplCluster {

    @Override
    public Object[][] getImplTable() {
        return new Object[][]{
                {"BaiduMapGetLocation", new GetLocationImpl()},//定位一次
                {"BaiduMapReverseGeoCode", new ReverseGeoCodeImpl()},//坐标转地址
                {"BaiduMapSearchRoute", new SearchRouteImpl()},//路线规划，返回路线信息
                {"BaiduMapDrawRoute", new DrawRouteImpl()},//在地图上画出路线
                {"BaiduMapAddMarker", new AddMarkerImpl()},
                {"BaiduMapRemoveMarker", new RemoveMarkerImpl()},
                {"BaiduMapGetCurrentMarker", new GetCurrentMarkerImpl()},
                {"BaiduMapGetCurrentPOI", new GetCurrentPOIImpl()},
                {"BaiduMapAddLine", new AddLineImpl()},
                {"BaiduMapRemoveLine", new RemoveLineImpl()},
                {"BaiduMapAddPathPoint", new AddPathPointImpl()},
                {"BaiduMapClearPath", new ClearPathImpl()}
        };
    }

    private static abstract class AsyncImpl extends BaseViewFunctionImpl {
        @Override
        public boolean checkAsync(String name, IEvalContext context, Object[] args) {
            return true;
        }
    }

    /**
     * No arguments. Resumes with the location as JSON once both location permissions are granted.
     */
    private static class GetLocationImpl extends AsyncImpl {
        @Override
        public Object evalImpl(String name, ViewEvalContext context, Object[] args, final IExecutor executor) throws Exception {
            context.getForm().getAndroidProxy().checkPermission(new GetBDLocationTask(context, executor), new IOnError() {
                @Override
                public void onError(Exception e) {
                    executor.terminate(null, e);
                }
            }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            return true;
        }
    }

    /**
     * (point): resumes with the address of the point.
     */
    private static class ReverseGeoCodeImpl extends AsyncImpl {
        @Override
        public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            LatLng latLng = latLng(context, name, 1, getJSONObject(0));
            new GeoCoderSearch(context.getContext()).search(latLng, executor);
            return true;
        }
    }

    /**
     * (type, start, end[, options]): resumes with the routes found; type is one of RoutePlan's
     * names (driving, biking, walking, transit, masstransit).
     */
    private static class SearchRouteImpl extends AsyncImpl {
        @Override
        public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            PathSearch search = new PathSearch(context.getContext(), getString(0), executor,
                    planNode(context, name, 2, getJSONObject(1)), planNode(context, name, 3, getJSONObject(2)));
            search.setTraffic(getJSONObject(3));
            search.Search();
            return true;
        }
    }

    /**
     * (mapKey, type, start, end): draws the first route found on the map; resumes with true, or
     * false when an end is ambiguous.
     */
    private class DrawRouteImpl extends MapFunctionImpl {
        @Override
        public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            PointRoutePlan plan = new PointRoutePlan(mapView(context, name), getString(1), executor);
            plan.setStartNode(planNode(context, name, 3, getJSONObject(2)));
            plan.setEndNode(planNode(context, name, 4, getJSONObject(3)));
            plan.post();
            return true;
        }

        @Override
        public boolean checkAsync(String name, IEvalContext context, Object[] args) {
            return true;
        }
    }

    /**
     * (mapKey, point): returns the marker's token.
     */
    private class AddMarkerImpl extends MapFunctionImpl {
        @Override
        public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            return markers(context, name).addPoint(latLng(context, name, 2, getJSONObject(1)));
        }
    }

    /**
     * (mapKey, token)
     */
    private class RemoveMarkerImpl extends MapFunctionImpl {
        @Override
        public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            markers(context, name).removePoint(getInt(1));
            return true;
        }
    }

    /**
     * (mapKey): the point of the marker last placed by a tap or by centre selection, or null.
     */
    private class GetCurrentMarkerImpl extends MapFunctionImpl {
        @Override
        public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            MarkerManager manager = markers(context, name);
            Object token = manager.getCurrentMarkerToken();
            Marker marker = token == null ? null : manager.getMarker(token);
            if (marker == null) {
                return null;
            }
            JSONObject point = new JSONObject();
            point.put("latitude", marker.getPosition().latitude);
            point.put("longitude", marker.getPosition().longitude);
            return point;
        }
    }

    /**
     * (mapKey): the base-map POI last tapped, or null.
     */
    private class GetCurrentPOIImpl extends MapFunctionImpl {
        @Override
        public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            MapPoi poi = markers(context, name).getCurrentPoi();
            if (poi == null) {
                return null;
            }
            JSONObject result = new JSONObject();
            result.put("name", poi.getName());
            result.put("uid", poi.getUid());
            result.put("latitude", poi.getPosition().latitude);
            result.put("longitude", poi.getPosition().longitude);
            return result;
        }
    }

    /**
     * (mapKey, [point, ...]): returns the line's token.
     */
    private class AddLineImpl extends MapFunctionImpl {
        @Override
        public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            if (getJSONArray(1) == null) {
                throw argumentError(context, name, 2);
            }
            return markers(context, name).addLines(getJSONArray(1));
        }
    }

    /**
     * (mapKey, token)
     */
    private class RemoveLineImpl extends MapFunctionImpl {
        @Override
        public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            markers(context, name).removeLines(getInt(1));
            return true;
        }
    }

    /**
     * (mapKey, point): adds the point to the map's path and draws the path again.
     */
    private class AddPathPointImpl extends MapFunctionImpl {
        @Override
        public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            LatLng latLng = latLng(context, name, 2, getJSONObject(1));
            PathState state = path(context, name);
            state.path.add(latLng);
            // A line needs two points; until then the point is only kept.
            if (++state.points >= 2) {
                state.path.draw();
            }
            return true;
        }
    }

    /**
     * (mapKey): takes the path and its points off the map.
     */
    private class ClearPathImpl extends MapFunctionImpl {
        @Override
        public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            PathState state = path(context, name);
            state.path.clear();
            state.points = 0;
            return true;
        }
    }

    /**
     * A function whose first argument is the key of a map component on the form.
     */
    private abstract class MapFunctionImpl extends BaseViewFunctionImpl {
        Map map(ViewEvalContext context, String name) {
            return ViewEvalContextHelper.findComponent(context, getString(0), Map.class, name);
        }

        MapView mapView(ViewEvalContext context, String name) {
            return map(context, name).getImpl().getMap();
        }

        MarkerManager markers(ViewEvalContext context, String name) {
            return map(context, name).getMarkerManager();
        }

        PathState path(ViewEvalContext context, String name) {
            Map map = map(context, name);
            MapView view = map.getImpl().getMap();
            PathState path = (PathState) view.getTag(R.id.map_path);
            if (path == null) {
                path = new PathState(new DrawPointPath(map, view));
                view.setTag(R.id.map_path, path);
            }
            return path;
        }
    }

    /**
     * The path drawn through points on a map, kept as a tag of the map's view so that it goes when
     * the view and its map component do.
     */
    private static final class PathState {
        final DrawPointPath path;
        int points;

        PathState(DrawPointPath path) {
            this.path = path;
        }
    }

    private static RuntimeException argumentError(ViewEvalContext context, String name, int position) {
        return new RuntimeException(context.getAppContext().getString(R.string.exc_fun_error_arguments, name, position));
    }

    /**
     * position is the argument's number as the error message gives it (from 1).
     */
    private static LatLng latLng(ViewEvalContext context, String name, int position, JSONObject point) {
        LatLng latLng = point == null ? null : JSONHelper.json2Latlng(point);
        if (latLng == null) {
            throw argumentError(context, name, position);
        }
        return latLng;
    }

    private static PlanNode planNode(ViewEvalContext context, String name, int position, JSONObject node) throws Exception {
        PlanNode planNode = node == null ? null : JSONHelper.json2PlanNode(node);
        if (planNode == null) {
            throw argumentError(context, name, position);
        }
        return planNode;
    }
}
