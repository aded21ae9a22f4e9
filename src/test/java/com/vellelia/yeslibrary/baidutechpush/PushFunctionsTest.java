/*
 * Runs the push script functions on MPForm and checks what they return: channel IDs, tag changes
 * and listings, the upload of each push part's channel to a stub server after login, and a null
 * channel when the API key meta-data is empty. A custom App clears the shared
 * LocalBroadcastManager before the usual startup, so receivers registered during a test belong to
 * that test's application. setUp opens a fresh form before every test, and call evaluates one
 * script string on it.
 */
package com.vellelia.yeslibrary.baidutechpush;

import static com.vellelia.yeslibrary.app.coreservice.FormTestSupport.eval;
import static com.vellelia.yeslibrary.app.coreservice.FormTestSupport.openSolution;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.stubserver.StubServer;
import com.vellelia.yeslibrary.ui.base.IForm;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Collections;

/** The push script functions as DefaultApplication registers them, over the push SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PushFunctionsTest.App.class)
public class PushFunctionsTest {
    /**
     * The app, with a new LocalBroadcastManager: the library keeps one per process, and an earlier
     * test's one would hand the after-login receivers that test's application.
     */
    public static class App extends DefaultApplication {
        @Override
        public void onCreate() {
            try {
                // The static mInstance field is cleared by reflection before super.onCreate, so
                // the startup code gets a new manager. A missing field stops the test with an
                // IllegalStateException.
                Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
                instance.setAccessible(true);
                instance.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            super.onCreate();
        }
    }

    private Application app;
    private IForm form;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        form = openSolution("src/test/resources/mapform").newForm("MPForm", null, null);
    }

    /**
     * Writes a string into the meta-data of the application info the shadow package manager keeps
     * for this package, creating the Bundle when there is none yet.
     */
    private void putMeta(String key, String value) {
        ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        if (info.metaData == null) {
            info.metaData = new Bundle();
        }
        info.metaData.putString(key, value);
    }

    @Test
    public void baiduTechPushBindsThenKeepsTags() throws Exception {
        Object id = call("BaiduTechPushGetChannelID()");
        assertFalse(((String) id).isEmpty());
        // Tags a and b are set and a is removed, so the listing is the JSON array holding only b.
        assertEquals(true, call("BaiduTechPushSetPushTags(NewJSONArray('[\"a\",\"b\"]'))"));
        assertEquals(true, call("BaiduTechPushDeletePushTags(NewJSONArray('[\"a\"]'))"));
        assertEquals("[\"b\"]", call("BaiduTechPushListPushTags()").toString());
        // Removing a tag that is not there is not done.
        assertEquals(false, call("BaiduTechPushDeletePushTags(NewJSONArray('[\"zz\"]'))"));
    }

    @Test
    public void jPushListCalledAfterADeleteGivesTheTagsKept() throws Exception {
        // All three calls run in one script; the value compared is the result of the last one, the
        // listing.
        assertEquals("[\"b\"]", call("JPushSetPushTags(NewJSONArray('[\"a\",\"b\"]')); "
                + "JPushDeletePushTags(NewJSONArray('[\"a\"]')); JPushListPushTags()").toString());
    }

    @Test
    public void afterLoginEachPushPartUploadsItsChannelToTheServer() throws Exception {
        // The stub server serves the shipped metadata and is given one pair, demo with demo-pass,
        // which the Login call below uses.
        StubServer server = new StubServer(new File("src/main/assets-src/meta"),
                Collections.singletonMap("demo", "demo-pass"));
        IAppProxy proxy = DefaultApplication.getAppProxy(app);
        // The app data takes the URL that start returns, and local mode is switched off so Login
        // and InvokeService go to that server.
        proxy.getAppData().setUrl(server.start(0));
        proxy.getAppData().setLocalMode(false);
        try {
            assertEquals(true, call("Login('demo', 'demo-pass')"));
            JSONObject channels = new JSONObject();
            // Uploads finish some time after Login returns, so the PushChannel service is polled
            // up to 100 times, 50 ms apart (about five seconds), until it reports three entries.
            for (int i = 0; i < 100 && channels.length() < 3; i++) {
                Thread.sleep(50);
                channels = (JSONObject) call("InvokeService('PushChannel', false, false)");
            }
            assertFalse(((String) call("GetChannelID()")).isEmpty());
            // Each stored channel must equal the ID that the matching script function returns
            // locally, under the keys BaiduPush, BaiduTechPush and JPush.
            assertEquals(call("GetChannelID()"), channels.get("BaiduPush"));
            assertEquals(call("BaiduTechPushGetChannelID()"), channels.get("BaiduTechPush"));
            assertEquals(call("JPushGetChannelID()"), channels.get("JPush"));
        } finally {
            // Runs even when an assertion fails, so the server does not outlive this test.
            server.stop();
        }
    }

    @Test
    public void baiduTechPushWithoutApiKeyHasNoChannelId() throws Exception {
        // An empty string stored under PushHelper.META_KEY leaves the push part without an API
        // key, and the channel-ID function then gives null instead of an ID.
        putMeta(PushHelper.META_KEY, "");
        assertNull(call("BaiduTechPushGetChannelID()"));
    }

    private Object call(String script) throws Exception {
        return eval(form, script);
    }
}
