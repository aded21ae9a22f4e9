package mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.WalkingRouteLine;

/**
 * Walking route on the map: set a WalkingRouteLine with setData.
 */
public class WalkingRouteOverlay extends RouteOverlay<WalkingRouteLine> {

    public WalkingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    @Override
    Class<WalkingRouteLine> lineClass() {
        return WalkingRouteLine.class;
    }

    @Override
    int getLineColor() {
        return 0xAAFF8C00;
    }
}
