package com.vellelia.yeslibrary.app.coreservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppInnerInterface;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.FormActivity;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.app.LaunchActivity;
import com.vellelia.yeslibrary.app.SplashActivity;
import com.vellelia.yeslibrary.common.exception.CoreException;
import com.vellelia.yeslibrary.meta.factory.DefaultMetaFactory;
import com.vellelia.yeslibrary.meta.factory.MetaFactory;
import com.vellelia.yeslibrary.parser.base.IAsyncListener;
import com.vellelia.yeslibrary.stubserver.StubServer;
import com.vellelia.yeslibrary.ui.app.DefaultLoginActivity;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

/** What the UI tests share: a test solution in local mode, a form in FormActivity, its scripts, its views, the app's start. */
public final class FormTestSupport {
    /** Prefix of the manifest meta-data keys AppInterface reads. */
    public static final String META = "com_vellelia_yeslibrary_";

    private FormTestSupport() {
    }

    /** The app's proxy with the test solution of dir (e.g. src/test/resources/uiform) loaded, in local mode. */
    public static IAppProxy openSolution(String dir) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CoreException.context = app;
        IAppProxy proxy = DefaultApplication.getAppProxy(app);
        DefaultMetaFactory factory = new DefaultMetaFactory(dir);
        factory.init();
        MetaFactory.setGlobalInstance(factory);
        proxy.getAppData().setMetaFactory(factory);
        proxy.getAppData().setLocalMode(true);
        return proxy;
    }

    /** The app's proxy. */
    public static IAppProxy proxy() {
        return DefaultApplication.getAppProxy(RuntimeEnvironment.getApplication());
    }

    /** The app's manifest meta-data. */
    public static Bundle meta() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
    }

    /** The stand-in server with the solution and its one user, started, and the app in network mode against it. */
    public static StubServer serve(File solution, String user, String password) throws Exception {
        StubServer server = new StubServer(solution, Collections.singletonMap(user, password));
        Bundle meta = meta();
        meta.putString(META + "URL", server.start(0));
        meta.putBoolean(META + "LOCAL_MODE", false);
        // No asset zip: the whole solution comes from the server.
        meta.putString(META + "LOCAL_META_FILE", "");
        return server;
    }

    /** Copies the folder (a solution) into to. */
    public static void copy(Path from, Path to) throws Exception {
        try (Stream<Path> files = Files.walk(from)) {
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

    /** The form shown in FormActivity. */
    public static FormActivity openForm(IForm form) {
        ActivityController<FormActivity> controller = Robolectric.buildActivity(FormActivity.class,
                AppInnerInterface.formIntent(RuntimeEnvironment.getApplication(), form.getId()));
        controller.get().setTheme(R.style.AppTheme_NoActionBar); // FormActivity sets its own Toolbar
        FormActivity act = controller.setup().get();
        idle();
        return act;
    }

    /**
     * Evaluates the script on the form and waits a while for an answer: async jobs run on a worker thread
     * and end on the main looper. The list holds the answers (or failures), also those that come later.
     */
    public static List<Object> answers(IForm form, String script) throws Exception {
        final List<Object> answer = new ArrayList<>();
        form.eval(0, script, new ViewEvalContext(form), null, new IAsyncListener() {
            public void successed(boolean interrupted, Object value) {
                answer.add(value);
            }

            public void failed(Object key, Exception exception) {
                answer.add(exception);
            }
        }, null);
        for (int i = 0; i < 200 && answer.isEmpty(); i++) {
            idle();
            Thread.sleep(20);
        }
        idle();
        return answer;
    }

    /** The script's first answer, null when none came. */
    public static Object eval(IForm form, String script) throws Exception {
        List<Object> answer = answers(form, script);
        return answer.isEmpty() ? null : answer.get(0);
    }

    /** The same on the activity's form. */
    public static Object eval(FormActivity act, String script) throws Exception {
        return eval(act.getForm(), script);
    }

    /** Splash, Launch, then every service task the start asks for, on this thread in order. */
    public static LaunchActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        if (shadowOf(app).peekNextStartedService() == null) {
            // A debuggable build waits for the start button.
            launch.findViewById(R.id.launch_start_bt).performClick();
        }
        runTasks();
        return launch;
    }

    /** launch(), then the start form it opens in FormActivity. */
    public static FormActivity start() {
        LaunchActivity launch = launch();
        Intent formIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("start ended with: " + ((TextView) launch.findViewById(R.id.launch_show_tv)).getText(), formIntent);
        assertEquals(FormActivity.class.getName(), formIntent.getComponent().getClassName());
        FormActivity form = Robolectric.buildActivity(FormActivity.class, formIntent).setup().get();
        idle();
        return form;
    }

    /** Runs the core service's started tasks in turn. */
    public static void runTasks() {
        Application app = RuntimeEnvironment.getApplication();
        Intent task;
        while ((task = shadowOf(app).getNextStartedService()) != null) {
            Robolectric.buildService(YigoCoreService.class, task).create().get().onHandleIntent(task);
            idle();
        }
    }

    /** Types user and password into the login screen of the intent, logs in and waits for the answer. */
    public static DefaultLoginActivity logIn(Intent intent, String user, String password) throws InterruptedException {
        DefaultLoginActivity login = Robolectric.buildActivity(DefaultLoginActivity.class, intent).setup().get();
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

    /** Logs in on the login screen the form opened, then hands its result back to the form. */
    public static DefaultLoginActivity logIn(FormActivity form, String user, String password) throws InterruptedException {
        ShadowActivity.IntentForResult loginIntent = shadowOf(form).getNextStartedActivityForResult();
        DefaultLoginActivity login = logIn(loginIntent.intent, user, password);
        shadowOf(form).receiveResult(loginIntent.intent, Activity.RESULT_CANCELED, null);
        idle();
        return login;
    }

    /** The view of the activity whose test ID (content description) is testID. */
    public static View byTestID(Activity act, String testID) {
        ArrayList<View> found = new ArrayList<>();
        act.getWindow().getDecorView().findViewsWithText(found, testID, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        for (View v : found) {
            if (testID.contentEquals(v.getContentDescription())) {
                return v;
            }
        }
        throw new AssertionError("no view " + testID);
    }

    /** The first view of the type in the tree of v, or null. */
    public static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T r = find(((ViewGroup) v).getChildAt(i), type);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** Texts and hints of every text view that is shown. */
    public static void collectTexts(View v, List<String> out) {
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

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
