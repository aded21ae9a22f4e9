package mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;
import com.vellelia.yeslibrary.baidumap.R;

import java.util.ArrayList;
import java.util.List;

/**
 * What the five route overlays share: a start marker, a terminal marker and one line through the
 * way points of every step, in the colour of the mode.
 */
abstract class RouteOverlay<L extends RouteLine<?>> extends OverlayManager {

    private L mRouteLine;

    RouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    /**
     * The route line's class; a route of another mode is refused.
     */
    abstract Class<L> lineClass();

    /**
     * ARGB colour of the route line.
     */
    abstract int getLineColor();

    @Override
    public void setData(RouteLine routeLine) {
        this.mRouteLine = lineClass().cast(routeLine);
    }

    @Override
    public final List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<>();
        if (mRouteLine == null) {
            return options;
        }
        RouteNode starting = mRouteLine.getStarting();
        RouteNode terminal = mRouteLine.getTerminal();
        if (starting != null && starting.getLocation() != null) {
            options.add(new MarkerOptions().position(starting.getLocation())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_route_start)).zIndex(10));
        }
        if (terminal != null && terminal.getLocation() != null) {
            options.add(new MarkerOptions().position(terminal.getLocation())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_route_end)).zIndex(10));
        }

        List<LatLng> points = new ArrayList<>();
        List<? extends RouteStep> steps = mRouteLine.getAllStep();
        if (steps != null) {
            for (RouteStep step : steps) {
                if (step != null && step.getWayPoints() != null) {
                    for (LatLng point : step.getWayPoints()) {
                        // A step starts where the one before it ended: that point is drawn once.
                        if (point != null && (points.isEmpty() || !point.equals(points.get(points.size() - 1)))) {
                            points.add(point);
                        }
                    }
                }
            }
        }
        if (points.size() >= 2) {
            options.add(new PolylineOptions().points(points).width(10).color(getLineColor()).zIndex(0));
        }
        return options;
    }
}
