package mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.TransitRouteLine;

/**
 * Bus and subway transit route on the map: set a TransitRouteLine with setData.
 */
public class TransitRouteOverlay extends RouteOverlay<TransitRouteLine> {

    public TransitRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    @Override
    Class<TransitRouteLine> lineClass() {
        return TransitRouteLine.class;
    }

    @Override
    int getLineColor() {
        return 0xAA00B7C2;
    }
}
