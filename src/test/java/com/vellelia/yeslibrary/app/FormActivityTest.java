/*
 * Robolectric tests that open forms of the uiform test solution in a FormActivity and check what
 * the built views show and do: captions, visibility, scripted values, number rounding, tab clicks,
 * progress counting, toolbar refresh and the rotator's timer thread. setUp opens the solution into
 * the proxy field before every test. Each test then creates a form from it by key, opens it,
 * reaches views by test IDs shaped "FormKey#ControlKey" and runs scripts through eval. The two
 * rotator tests share openRotatorWithRows, which gives the rotator rows before it is shown, and
 * each ends with unbindRotator so that its timer is stopped.
 */
package com.vellelia.yeslibrary.app;

import static com.vellelia.yeslibrary.app.coreservice.FormTestSupport.byTestID;
import static com.vellelia.yeslibrary.app.coreservice.FormTestSupport.collectTexts;
import static com.vellelia.yeslibrary.app.coreservice.FormTestSupport.eval;
import static com.vellelia.yeslibrary.app.coreservice.FormTestSupport.find;
import static com.vellelia.yeslibrary.app.coreservice.FormTestSupport.idle;
import static com.vellelia.yeslibrary.app.coreservice.FormTestSupport.openForm;
import static com.vellelia.yeslibrary.app.coreservice.FormTestSupport.openSolution;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.MetricsUtil;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.exception.ViewException;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.form.expr.mem.ViewEvalContextHelper;
import com.vellelia.yeslibrary.ui.form.impl.progressbar.NumberProgressImpl;
import com.vellelia.yeslibrary.ui.form.internal.navigationbar.NavigationBarHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/** A form of the test solution (src/test/resources/uiform) opened in FormActivity, in local mode. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class FormActivityTest {
    /**
     * Reassigned by setUp before every test; each test creates its forms through it.
     */
    private IAppProxy proxy;

    @Before
    public void setUp() throws Exception {
        proxy = openSolution("src/test/resources/uiform");
    }

    @Test
    public void showsPanelEditorButtonComboGridAndListWithCaptions() throws Exception {
        IForm form = proxy.newForm("UIForm", null, null);
        FormActivity act = openForm(form);

        View root = act.findViewById(R.id.form_fragment);
        // Each key is checked with its own assertion message, so a failure names the control that
        // is not visible.
        for (String key : new String[]{"Main", "Name", "Kind", "Save", "Lines", "List"}) {
            assertEquals(key, View.VISIBLE, byTestID(act, "UIForm#" + key).getVisibility());
        }
        List<String> shown = new ArrayList<>();
        // Gathers the texts of the whole form fragment's view tree, so a caption is found wherever
        // it sits; containsAll lets other texts appear besides these six.
        collectTexts(root, shown);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(
                "Order entry", "Customer name", "Pick a kind", "Save", "Line item", "Listed item")));
    }

    @Test
    public void scriptVariableReboundToATableIsReadAsATable() throws Exception {
        FormActivity act = openForm(proxy.newForm("UIForm", null, null));
        eval(act, "SetValue('Name', 'Ann')");
        // The script first uses t as a JSON object and then reassigns t to the UIHead table, so
        // t.Name must read the table's Name column, which holds the value the SetValue above gave
        // Name, and not a property of the earlier object.
        assertEquals("Ann", eval(act, "var t = NewJSONObject(); t.k = 'v'; var a = t.k; t = GetDataTable('UIHead'); t.Name"));
    }

    @Test
    public void negativeNumberPastedIntoNumberEditorIsRoundedToItsScale() throws Exception {
        FormActivity act = openForm(proxy.newForm("UINumber", null, null));
        TextView input = (TextView) byTestID(act, "UINumber#Amount#Input");
        // Focus is given before the text arrives, as it would be for a pasted value; the text must
        // already be rounded when setText returns, so -12.345 becomes -12.35 with two decimals.
        input.requestFocus();
        input.setText("-12.345");
        assertEquals("-12.35", input.getText().toString());
    }

    @Test
    public void controlWithoutBuilderRaisesViewException() throws Exception {
        try {
            // newForm alone must throw: building the form's controls fails before any activity is
            // opened.
            proxy.newForm("NoBuilder", null, null);
            fail("a ColorPicker has no builder");
        } catch (ViewException e) {
            // Only the low 16 bits of the code are compared, so the higher bits do not affect the
            // match.
            assertEquals(89, e.getCode() & 0xFFFF);
        }
    }

    @Test
    public void gridPanelRowWithoutHeightShowsItsCellAtTheDefaultHeight() throws Exception {
        FormActivity act = openForm(proxy.newForm("UIGridRows", null, null));
        View cell = byTestID(act, "UIGridRows#Cell");
        assertEquals(View.VISIBLE, cell.getVisibility());
        // The row gives no height, so the cell must be laid out at 40 dip converted to pixels for
        // the test display's density.
        assertEquals(MetricsUtil.dip2px(40), cell.getHeight());
    }

    @Test
    public void tabContainerRunsTheTabActionOnlyOnAClick() throws Exception {
        FormActivity act = openForm(proxy.newForm("UITabs", null, null));
        // Opening the form must not run the tab action by itself: Picked is still empty before any
        // click.
        assertEquals("", eval(act, "GetValue('Picked')"));
        // The tab bar's first child holds the tabs; its child at index 1, the second tab, is
        // clicked, and idle() runs before Picked is read.
        ViewGroup strip = (ViewGroup) ((ViewGroup) byTestID(act, "UITabs#TabBar")).getChildAt(0);
        strip.getChildAt(1).performClick();
        idle();
        assertEquals("Second", eval(act, "GetValue('Picked')"));
    }

    @Test
    public void numberProgressCountsInOneLoopAndStopsWhenNoLongerIndeterminate() throws Exception {
        FormActivity act = openForm(proxy.newForm("UIAuto", null, null));
        NumberProgressImpl count = (NumberProgressImpl) byTestID(act, "UIAuto#Count");
        // The count is read from the view's text, so both checks compare texts: with a start of 5,
        // both must read 6.
        int start = Integer.parseInt(count.getText().toString());
        count.setIndeterminate(true);
        // 20 ms of main-looper time must give exactly one step; the 100 ms after indeterminate is
        // turned off must give none, so the text still reads start + 1.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        assertEquals(String.valueOf(start + 1), count.getText().toString());
        count.setIndeterminate(false);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(String.valueOf(start + 1), count.getText().toString());
    }

    @Test
    public void containerFormToolbarRefreshKeepsTheShownChildFormsBarViews() throws Exception {
        FormActivity act = openForm(proxy.newForm("UITabs", null, null));
        View right = new View(act);
        right.setTag(R.id.navigation_bar_right, true);
        act.getToolbar().addView(right);
        // The view tagged navigation_bar_right is placed in the toolbar before the refresh;
        // afterwards it must still have the same toolbar as its parent.
        NavigationBarHelper.refreshToolBar(act, act.getForm(), true);
        assertEquals(act.getToolbar(), right.getParent());
    }

    @Test
    public void rotatorWithRowsBeforeItIsShownRunsOneTimer() throws Exception {
        // New timers are found by set difference, so threads left by other tests or by the runtime
        // are not counted; exactly one new thread must appear.
        Set<Thread> before = timerThreads();
        FormActivity act = openRotatorWithRows();
        Set<Thread> started = timerThreads();
        started.removeAll(before);
        assertEquals(1, started.size());
        unbindRotator(act);
    }

    @Test
    public void rotatorScrollsOnTheMainThread() throws Exception {
        FormActivity act = openRotatorWithRows();
        final List<Thread> threads = new ArrayList<>();
        // The replacement layout manager records the calling thread on each call to
        // findLastVisibleItemPosition and reports -1, meaning no visible item.
        find(byTestID(act, "UIAuto#Rot"), RecyclerView.class).setLayoutManager(new LinearLayoutManager(act) {
            @Override
            public int findLastVisibleItemPosition() {
                threads.add(Thread.currentThread());
                return -1;
            }
        });
        // The sleep gives the timer time to fire and idle() runs the main looper, after which
        // every recorded call must have come from the test's own thread.
        Thread.sleep(300);
        idle();
        assertEquals(Collections.singleton(Thread.currentThread()), new HashSet<>(threads));
        unbindRotator(act);
    }

    private FormActivity openRotatorWithRows() throws Exception {
        IForm form = proxy.newForm("UIAuto", null, null);
        // Three rows are inserted before the form is opened, so the rotator already has rows when
        // it is first shown.
        eval(form, "InsertRow('Rot'); InsertRow('Rot'); InsertRow('Rot')");
        return openForm(form);
    }

    /** Stops the rotator's timer, which would outlive the test. */
    private static void unbindRotator(FormActivity act) {
        // The component is looked up by its key through a view eval context built on the
        // activity's form, and its implementation is then unbound.
        ViewEvalContextHelper.findComponent(new ViewEvalContext(act.getForm()), "Rot").unBindImpl();
    }

    private static Set<Thread> timerThreads() {
        // Threads are matched by the "Timer-" name prefix, which java.util.Timer gives its threads
        // by default.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).collect(Collectors.toSet());
    }
}
