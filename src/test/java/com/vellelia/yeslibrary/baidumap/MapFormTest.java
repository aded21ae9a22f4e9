package com.vellelia.yeslibrary.baidumap;

import static com.vellelia.yeslibrary.app.coreservice.FormTestSupport.answers;
import static com.vellelia.yeslibrary.app.coreservice.FormTestSupport.find;
import static com.vellelia.yeslibrary.app.coreservice.FormTestSupport.openForm;
import static com.vellelia.yeslibrary.app.coreservice.FormTestSupport.openSolution;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.FormActivity;
import com.vellelia.yeslibrary.ui.base.IForm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The Map control of src/test/resources/mapform in FormActivity, built by the plug-in DefaultApplication registers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class MapFormTest {

    @Test
    public void mapFormShowsMapAndDrawsARoute() throws Exception {
        IForm form = openSolution("src/test/resources/mapform").newForm("MPForm", null, null);
        FormActivity act = openForm(form);

        MapImpl impl = find(act.getWindow().getDecorView(), MapImpl.class);
        assertNotNull("no map view", impl);
        BaiduMap map = impl.getMap().getMap();
        assertTrue("the TrafficEnabled para reaches the map", map.isTrafficEnabled());

        List<Object> answer = answers(form, "BaiduMapDrawRoute('Map1', 'driving', NewJSONObject('{\"latitude\":31.2,\"longitude\":121.4}'),"
                + " NewJSONObject('{\"latitude\":31.3,\"longitude\":121.5}'))");

        assertEquals(1, answer.size());
        assertEquals(true, answer.get(0));
        int markers = 0;
        Polyline line = null;
        for (Overlay o : map.getOverlays()) {
            if (o instanceof Marker) {
                markers++;
            } else if (o instanceof Polyline) {
                line = (Polyline) o;
            }
        }
        assertEquals("start and terminal", 2, markers);
        assertNotNull(line);
        assertEquals(31.2, line.getPoints().get(0).latitude, 1e-9);
        assertEquals(121.5, line.getPoints().get(line.getPoints().size() - 1).longitude, 1e-9);
        assertTrue("the camera moves onto the route", map.getMapStatus().target.latitude > 31.2
                && map.getMapStatus().target.latitude < 31.3);
    }
}
