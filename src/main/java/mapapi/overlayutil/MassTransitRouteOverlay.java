package mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.MassTransitRouteLine;

/**
 * City and intercity transit route on the map: set a MassTransitRouteLine with setData.
 */
public class MassTransitRouteOverlay extends RouteOverlay<MassTransitRouteLine> {

    public MassTransitRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    @Override
    Class<MassTransitRouteLine> lineClass() {
        return MassTransitRouteLine.class;
    }

    @Override
    int getLineColor() {
        return 0xAA8A2BE2;
    }
}
