package com.vellelia.yeslibrary.ui.form.internal.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppInnerInterface;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.FormActivity;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.exception.CoreException;
import com.vellelia.yeslibrary.meta.factory.DefaultMetaFactory;
import com.vellelia.yeslibrary.meta.factory.MetaFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.refreshlayout.RefreshLayoutImpl;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The RefreshControl of src/test/resources/refreshform, pulled down in FormActivity, in local mode. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class RefreshControlTest {

	@Test
	public void pullingDownRunsHeaderScriptAndEndsTheRefresh() throws Exception {
		CoreException.context = RuntimeEnvironment.getApplication();
		IAppProxy proxy = DefaultApplication.getAppProxy(RuntimeEnvironment.getApplication());
		DefaultMetaFactory factory = new DefaultMetaFactory("src/test/resources/refreshform");
		factory.init();
		MetaFactory.setGlobalInstance(factory);
		proxy.getAppData().setMetaFactory(factory);
		proxy.getAppData().setLocalMode(true);
		IForm form = proxy.newForm("RFForm", null, null);
		FormActivity act = Robolectric.buildActivity(FormActivity.class,
				AppInnerInterface.formIntent(proxy.getContext(), form.getId())).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		RefreshLayoutImpl layout = find(act.findViewById(R.id.form_fragment));
		assertNotNull("no refresh layout", layout);
		assertNotNull(layout.getHeaderView());
		long t = SystemClock.uptimeMillis();
		float x = layout.getWidth() / 2f;
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, 100, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, x, 600, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, 600, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		assertEquals("refreshed", form.getDocument().get("RFHead").getString("Name"));
		assertFalse("the refresh ends when the script is done", layout.isRefreshing());
	}

	private static RefreshLayoutImpl find(View v) {
		if (v instanceof RefreshLayoutImpl) {
			return (RefreshLayoutImpl) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				RefreshLayoutImpl r = find(((ViewGroup) v).getChildAt(i));
				if (r != null) {
					return r;
				}
			}
		}
		return null;
	}
}
