/*
 * Opens MPForm from the test solution in a FormActivity and checks the map component in two ways.
 * In the first, a script call draws a driving route between two points, and the test counts the
 * overlays it leaves and checks where the camera moved. In the second, a path added by script must
 * not keep the component reachable once the form's activity is torn down. FormTestSupport loads
 * the solution, shows the form and runs script on it. The leak check builds everything in a helper
 * method, so no local of the test method holds the map while collection runs.
 */
package com.vellelia.yeslibrary.baidumap;

import static com.vellelia.yeslibrary.app.coreservice.FormTestSupport.answers;
import static com.vellelia.yeslibrary.app.coreservice.FormTestSupport.find;
import static com.vellelia.yeslibrary.app.coreservice.FormTestSupport.openForm;
import static com.vellelia.yeslibrary.app.coreservice.FormTestSupport.openSolution;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.vellelia.yeslibrary.app.AppInnerInterface;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.FormActivity;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.form.expr.mem.ViewEvalContextHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.ref.WeakReference;
import java.util.List;

/** The Map control of src/test/resources/mapform in FormActivity, built by the plug-in DefaultApplication registers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class MapFormTest {

    @Test
    public void mapFormShowsMapAndDrawsARoute() throws Exception {
        IForm form = openSolution("src/test/resources/mapform").newForm("MPForm", null, null);
        FormActivity act = openForm(form);

        // MapImpl is searched for in the decor view tree, and getMap().getMap() reaches the
        // underlying BaiduMap whose overlays and status are read below.
        MapImpl impl = find(act.getWindow().getDecorView(), MapImpl.class);
        assertNotNull("no map view", impl);
        BaiduMap map = impl.getMap().getMap();
        assertTrue("the TrafficEnabled para reaches the map", map.isTrafficEnabled());

        // The route runs from (31.2, 121.4) to (31.3, 121.5); the single call must yield exactly
        // one result, true.
        List<Object> answer = answers(form, "BaiduMapDrawRoute('Map1', 'driving', NewJSONObject('{\"latitude\":31.2,\"longitude\":121.4}'),"
                + " NewJSONObject('{\"latitude\":31.3,\"longitude\":121.5}'))");

        assertEquals(1, answer.size());
        assertEquals(true, answer.get(0));
        int markers = 0;
        Polyline line = null;
        // Markers are counted and the last Polyline seen is kept; overlays of any other type are
        // ignored.
        for (Overlay o : map.getOverlays()) {
            if (o instanceof Marker) {
                markers++;
            } else if (o instanceof Polyline) {
                line = (Polyline) o;
            }
        }
        assertEquals("start and terminal", 2, markers);
        assertNotNull(line);
        // The first polyline point must carry the start latitude 31.2 and the last point the end
        // longitude 121.5, within 1e-9 for double rounding.
        assertEquals(31.2, line.getPoints().get(0).latitude, 1e-9);
        assertEquals(121.5, line.getPoints().get(line.getPoints().size() - 1).longitude, 1e-9);
        // The target latitude must lie strictly between 31.2 and 31.3, so the camera sits inside
        // the route and not on either end point.
        assertTrue("the camera moves onto the route", map.getMapStatus().target.latitude > 31.2
                && map.getMapStatus().target.latitude < 31.3);
    }

    /** A path drawn by script, then the form's screen closed: the path must not keep the map component. */
    @Test
    public void closedFormsMapIsNotKeptByItsPath() throws Exception {
        WeakReference<Map> map = mapWithPathOfClosedForm();
        // System.gc is only a request, so it is retried up to 20 times, 50 ms apart (about one
        // second), stopping as soon as the weak reference clears.
        for (int i = 0; i < 20 && map.get() != null; i++) {
            System.gc();
            Thread.sleep(50);
        }
        assertNull("the closed form's map is still held", map.get());
    }

    /**
     * Returns only a weak reference, so the form, the controller and the strong map reference all
     * die with this frame before the caller starts collecting.
     */
    private static WeakReference<Map> mapWithPathOfClosedForm() throws Exception {
        IForm form = openSolution("src/test/resources/mapform").newForm("MPForm", null, null);
        // setup takes the activity through create, start and resume, so the map view exists before
        // script draws on it.
        ActivityController<FormActivity> controller = Robolectric.buildActivity(FormActivity.class,
                AppInnerInterface.formIntent(RuntimeEnvironment.getApplication(), form.getId())).setup();
        // Two path points must become a Polyline that is the first overlay of the shown map.
        answers(form, "BaiduMapAddPathPoint('Map1', NewJSONObject('{\"latitude\":31.2,\"longitude\":121.4}'));"
                + "BaiduMapAddPathPoint('Map1', NewJSONObject('{\"latitude\":31.3,\"longitude\":121.5}'))");
        BaiduMap shown = find(controller.get().getWindow().getDecorView(), MapImpl.class).getMap().getMap();
        assertTrue("the path is drawn", shown.getOverlays().get(0) instanceof Polyline);
        // The component is found by its key Map1 through an evaluation context on the form and is
        // held only weakly from here on.
        WeakReference<Map> map = new WeakReference<>((Map) ViewEvalContextHelper.findComponent(new ViewEvalContext(form), "Map1"));
        // finish followed by pause, stop and destroy runs the full teardown, after which the drawn
        // path must no longer reach the Map component.
        controller.get().finish();
        controller.pause().stop().destroy();
        return map;
    }
}
