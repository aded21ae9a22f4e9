/*
 * Opens RFForm from the refreshform test solution and finds its RefreshLayoutImpl under the form
 * fragment. It then sends a downward drag as raw touch events. After the main looper has advanced
 * by a second, the header script should have set RFHead's Name and the layout should no longer be
 * refreshing. The touch events must come in the order down, moves, up for the layout to see one
 * gesture.
 */
package com.vellelia.yeslibrary.ui.form.internal.component;

import static com.vellelia.yeslibrary.app.coreservice.FormTestSupport.find;
import static com.vellelia.yeslibrary.app.coreservice.FormTestSupport.openForm;
import static com.vellelia.yeslibrary.app.coreservice.FormTestSupport.openSolution;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.FormActivity;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.refreshlayout.RefreshLayoutImpl;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The RefreshControl of src/test/resources/refreshform, pulled down in FormActivity, in local mode. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class RefreshControlTest {

	@Test
	public void pullingDownRunsHeaderScriptAndEndsTheRefresh() throws Exception {
		IForm form = openSolution("src/test/resources/refreshform").newForm("RFForm", null, null);
		FormActivity act = openForm(form);

		// The layout has to be laid out inside FormActivity before this point, because the touch x
		// uses its width.
		RefreshLayoutImpl layout = find(act.findViewById(R.id.form_fragment), RefreshLayoutImpl.class);
		assertNotNull("no refresh layout", layout);
		assertNotNull(layout.getHeaderView());
		// All events share the down time t, and their event times step by 20 ms so the moves read
		// as one continuous drag.
		long t = SystemClock.uptimeMillis();
		float x = layout.getWidth() / 2f;
		// The finger goes from y = 10 through 100 to 600, a 590 px pull downward, and is lifted at
		// 600.
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, 100, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, x, 600, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, 600, 0));
		// Advances the main looper's clock by a second, running delayed posts such as animations
		// and the refresh work.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		// Only the header script writes 'refreshed' to Name, so this proves the script ran.
		assertEquals("refreshed", form.getDocument().get("RFHead").getString("Name"));
		assertFalse("the refresh ends when the script is done", layout.isRefreshing());
	}
}
