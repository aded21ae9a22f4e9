package com.vellelia.yeslibrary.app.coreservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.Fragment;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.FormActivity;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.app.LaunchActivity;
import com.vellelia.yeslibrary.app.SplashActivity;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.stubserver.StubServer;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.app.DefaultLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The app started the way Android starts it: SplashActivity (launcher), LaunchActivity, then each
 * YigoCoreService task in turn, ending in FormActivity with the start form. Network mode runs
 * against the stand-in server (stubs/com/vellelia/yeslibrary/stubserver) given through the URL meta-data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class AppStartTest {
    private static final File SOLUTION = new File("003_yeslibrary/src/main/assets-src/meta");
    private static final String META = "com_vellelia_yeslibrary_";

    private Application app;
    private StubServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void localStartShowsStartForm() throws Exception {
        // An installed solution, as the asset zip unpacks it.
        copy(SOLUTION.toPath(), AppProxyHelper.getSolutionPath(app).toPath());
        meta().putBoolean(META + "LOCAL_MODE", true);

        FormActivity form = start();

        assertStartFormShown(form);
        assertTrue(proxy().getAppData().isLocalMode());
    }

    @Test
    public void networkStartDownloadsSolutionLogsInAndShowsStartForm() throws Exception {
        FormActivity form = startAgainstServer();
        assertTrue(new File(AppProxyHelper.getSolutionPath(app), "Solution.xml").isFile());

        ShadowActivity.IntentForResult loginIntent = shadowOf(form).getNextStartedActivityForResult();
        DefaultLoginActivity login = login(loginIntent, "demo", "demo-pass");

        assertTrue(login.isFinishing());
        assertTrue(proxy().getAppData().isLogin());
        assertEquals("demo", proxy().getAppData().getUserCode());
        shadowOf(form).receiveResult(loginIntent.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertStartFormShown(form);
    }

    @Test
    public void wrongPasswordShowsServerErrorAndStaysOnLoginForm() throws Exception {
        FormActivity form = startAgainstServer();

        DefaultLoginActivity login = login(shadowOf(form).getNextStartedActivityForResult(), "demo", "wrong");

        assertFalse(login.isFinishing());
        assertFalse(proxy().getAppData().isLogin());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        List<String> texts = new ArrayList<>();
        collectTexts(dialog.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.toString().contains("Wrong user code or password."));
    }

    @Test
    public void leaveFormStartsCommitsAndReturnsItsWorkflow() throws Exception {
        FormActivity act = startAgainstServer(new File("src/test/resources/bpmform"));
        ShadowActivity.IntentForResult loginIntent = shadowOf(act).getNextStartedActivityForResult();
        login(loginIntent, "demo", "demo-pass");
        shadowOf(act).receiveResult(loginIntent.intent, Activity.RESULT_CANCELED, null);
        idle();
        IForm form = act.getForm();
        byTestID(act, "Leave#Save").performClick();
        clickMenu(act, "Apply for leave");
        // A reload shows the started flow: its first workitem's operation.
        clickMenu(act, "Submit", "Leave#Reload");
        clickMenu(act, "Agree", "Leave#Reload");
        byTestID(act, "Leave#Reload").performClick();
        waitFor(() -> ((DataTable) form.getDocument().getExpandData("BPM")).getInt(0, "State") == 2);
        assertEquals(null, menuItem(act, "Agree"));
    }

    private FormActivity startAgainstServer() throws Exception {
        return startAgainstServer(SOLUTION);
    }

    private FormActivity startAgainstServer(File solution) throws Exception {
        server = new StubServer(solution, Collections.singletonMap("demo", "demo-pass"));
        Bundle meta = meta();
        meta.putString(META + "URL", server.start(0));
        meta.putBoolean(META + "LOCAL_MODE", false);
        // No asset zip: the whole solution comes from the server.
        meta.putString(META + "LOCAL_META_FILE", "");
        return start();
    }

    /** Splash, Launch, then every service task the start asks for, on this thread in order. */
    private FormActivity start() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent launchIntent = shadowOf(app).getNextStartedActivity();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, launchIntent).setup().get();
        if (shadowOf(app).peekNextStartedService() == null) {
            // A debuggable build waits for the start button.
            launch.findViewById(R.id.launch_start_bt).performClick();
        }
        Intent task;
        while ((task = shadowOf(app).getNextStartedService()) != null) {
            Robolectric.buildService(YigoCoreService.class, task).create().get().onHandleIntent(task);
            idle();
        }
        Intent formIntent = shadowOf(app).getNextStartedActivity();
        TextView state = launch.findViewById(R.id.launch_show_tv);
        assertNotNull("start ended with: " + state.getText(), formIntent);
        assertEquals(FormActivity.class.getName(), formIntent.getComponent().getClassName());
        FormActivity form = Robolectric.buildActivity(FormActivity.class, formIntent).setup().get();
        idle();
        return form;
    }

    private DefaultLoginActivity login(ShadowActivity.IntentForResult loginIntent, String user, String password)
            throws InterruptedException {
        assertNotNull(loginIntent);
        assertEquals(DefaultLoginActivity.class.getName(), loginIntent.intent.getComponent().getClassName());
        DefaultLoginActivity login = Robolectric.buildActivity(DefaultLoginActivity.class, loginIntent.intent).setup().get();
        idle();
        ((EditText) login.findViewById(R.id.default_login_user_code_et)).setText(user);
        ((EditText) login.findViewById(R.id.default_login_password_et)).setText(password);
        login.findViewById(R.id.default_login_login_bt).performClick();
        // The login runs as an AsyncTask; its result comes back on the main looper.
        View progress = login.findViewById(R.id.default_login_progress_layout);
        for (int i = 0; i < 200 && progress.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            idle();
        }
        return login;
    }

    private void assertStartFormShown(FormActivity act) throws Exception {
        String startForm = proxy().getMetaFactory().getSolution().getStartForm(app);
        assertEquals(startForm, act.getForm().getKey());
        Fragment fragment = act.getSupportFragmentManager().findFragmentByTag(startForm);
        assertNotNull(fragment);
        assertNotNull(fragment.getView());
        assertTrue(fragment.getView().isShown());
    }

    private static View byTestID(Activity act, String testID) {
        ArrayList<View> found = new ArrayList<>();
        act.getWindow().getDecorView().findViewsWithText(found, testID, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.get(0);
    }

    private static MenuItem menuItem(FormActivity act, String title) {
        Menu menu = act.getToolbar().getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (title.contentEquals(menu.getItem(i).getTitle())) {
                return menu.getItem(i);
            }
        }
        return null;
    }

    /** Clicks the button (if any) until the operation shows in the toolbar's menu, then the operation. */
    private static void clickMenu(FormActivity act, String title, String... button) throws InterruptedException {
        for (String b : button) {
            waitFor(() -> !act.getForm().getChainQueue().isRunning());
            byTestID(act, b).performClick();
        }
        waitFor(() -> menuItem(act, title) != null);
        ((MenuBuilder) act.getToolbar().getMenu()).performItemAction(menuItem(act, title), 0);
        idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private IAppProxy proxy() {
        return DefaultApplication.getAppProxy(app);
    }

    private Bundle meta() {
        return shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void collectTexts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    private static void copy(Path from, Path to) throws Exception {
        try (java.util.stream.Stream<Path> files = Files.walk(from)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Path target = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(p, target);
                }
            }
        }
    }
}
