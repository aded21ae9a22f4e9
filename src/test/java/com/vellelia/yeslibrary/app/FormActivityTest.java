package com.vellelia.yeslibrary.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.exception.CoreException;
import com.vellelia.yeslibrary.meta.factory.DefaultMetaFactory;
import com.vellelia.yeslibrary.meta.factory.MetaFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.exception.ViewException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A form of the test solution (src/test/resources/uiform) opened in FormActivity, in local mode. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class FormActivityTest {
    private IAppProxy proxy;

    @Before
    public void setUp() throws Exception {
        CoreException.context = RuntimeEnvironment.getApplication();
        proxy = DefaultApplication.getAppProxy(RuntimeEnvironment.getApplication());
        DefaultMetaFactory factory = new DefaultMetaFactory("src/test/resources/uiform");
        factory.init();
        MetaFactory.setGlobalInstance(factory);
        proxy.getAppData().setMetaFactory(factory);
        proxy.getAppData().setLocalMode(true);
    }

    @Test
    public void showsPanelEditorButtonComboGridAndListWithCaptions() throws Exception {
        IForm form = proxy.newForm("UIForm", null, null);
        FormActivity act = Robolectric.buildActivity(FormActivity.class,
                AppInnerInterface.formIntent(proxy.getContext(), form.getId())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View root = act.findViewById(R.id.form_fragment);
        for (String key : new String[]{"Main", "Name", "Kind", "Save", "Lines", "List"}) {
            assertEquals(key, View.VISIBLE, byTestID(root, "UIForm#" + key).getVisibility());
        }
        List<String> shown = new ArrayList<>();
        collectTexts(root, shown);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(
                "Order entry", "Customer name", "Pick a kind", "Save", "Line item", "Listed item")));
    }

    @Test
    public void controlWithoutBuilderRaisesViewException() throws Exception {
        try {
            proxy.newForm("NoBuilder", null, null);
            fail("a ColorPicker has no builder");
        } catch (ViewException e) {
            assertEquals(89, e.getCode() & 0xFFFF);
        }
    }

    private static View byTestID(View root, String testID) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, testID, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        for (View v : found) {
            if (testID.contentEquals(v.getContentDescription())) {
                return v;
            }
        }
        throw new AssertionError("no view " + testID);
    }

    /** Texts and hints of every text view that is shown. */
    private static void collectTexts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            out.add(tv.getText().toString());
            if (tv.getHint() != null) {
                out.add(tv.getHint().toString());
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectTexts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
