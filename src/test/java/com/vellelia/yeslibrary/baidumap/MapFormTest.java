package com.vellelia.yeslibrary.baidumap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.vellelia.yeslibrary.app.AppInnerInterface;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.FormActivity;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.exception.CoreException;
import com.vellelia.yeslibrary.meta.factory.DefaultMetaFactory;
import com.vellelia.yeslibrary.meta.factory.MetaFactory;
import com.vellelia.yeslibrary.parser.base.IAsyncListener;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The Map control of src/test/resources/mapform in FormActivity, built by the plug-in DefaultApplication registers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class MapFormTest {

    @Test
    public void mapFormShowsMapAndDrawsARoute() throws Exception {
        CoreException.context = RuntimeEnvironment.getApplication();
        IAppProxy proxy = DefaultApplication.getAppProxy(RuntimeEnvironment.getApplication());
        DefaultMetaFactory factory = new DefaultMetaFactory("src/test/resources/mapform");
        factory.init();
        MetaFactory.setGlobalInstance(factory);
        proxy.getAppData().setMetaFactory(factory);
        proxy.getAppData().setLocalMode(true);
        IForm form = proxy.newForm("MPForm", null, null);
        FormActivity act = Robolectric.buildActivity(FormActivity.class,
                AppInnerInterface.formIntent(proxy.getContext(), form.getId())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        MapImpl impl = find(act.getWindow().getDecorView());
        assertNotNull("no map view", impl);
        BaiduMap map = impl.getMap().getMap();
        assertTrue("the TrafficEnabled para reaches the map", map.isTrafficEnabled());

        final List<Object> answer = new ArrayList<>();
        form.eval(0, "BaiduMapDrawRoute('Map1', 'driving', NewJSONObject('{\"latitude\":31.2,\"longitude\":121.4}'),"
                + " NewJSONObject('{\"latitude\":31.3,\"longitude\":121.5}'))", new ViewEvalContext(form), null,
                new IAsyncListener() {
                    public void successed(boolean interrupted, Object value) {
                        answer.add(value);
                    }

                    public void failed(Object key, Exception exception) {
                        answer.add(exception);
                    }
                }, null);
        shadowOf(Looper.getMainLooper()).idle();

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

    private static MapImpl find(View v) {
        if (v instanceof MapImpl) {
            return (MapImpl) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                MapImpl r = find(((ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }
}
