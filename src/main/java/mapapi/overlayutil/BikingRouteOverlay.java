package mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.BikingRouteLine;

/**
 * Cycling route on the map: set a BikingRouteLine with setData.
 */
public class BikingRouteOverlay extends RouteOverlay<BikingRouteLine> {

    public BikingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    @Override
    Class<BikingRouteLine> lineClass() {
        return BikingRouteLine.class;
    }

    @Override
    int getLineColor() {
        return 0xAA00A000;
    }
}
