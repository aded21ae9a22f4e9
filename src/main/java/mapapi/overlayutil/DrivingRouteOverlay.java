package mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.DrivingRouteLine;

/**
 * Driving route on the map: set a DrivingRouteLine with setData.
 */
public class DrivingRouteOverlay extends RouteOverlay<DrivingRouteLine> {

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    @Override
    Class<DrivingRouteLine> lineClass() {
        return DrivingRouteLine.class;
    }

    @Override
    int getLineColor() {
        return 0xAA3A6DF0;
    }
}
