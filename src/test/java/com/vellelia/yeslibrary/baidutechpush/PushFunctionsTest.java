package com.vellelia.yeslibrary.baidutechpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Looper;

import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.exception.CoreException;
import com.vellelia.yeslibrary.meta.factory.DefaultMetaFactory;
import com.vellelia.yeslibrary.meta.factory.MetaFactory;
import com.vellelia.yeslibrary.parser.base.IAsyncListener;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The push script functions as DefaultApplication registers them, over the push SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class PushFunctionsTest {
    private Application app;
    private IForm form;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        CoreException.context = app;
        IAppProxy proxy = DefaultApplication.getAppProxy(app);
        DefaultMetaFactory factory = new DefaultMetaFactory("src/test/resources/mapform");
        factory.init();
        MetaFactory.setGlobalInstance(factory);
        proxy.getAppData().setMetaFactory(factory);
        proxy.getAppData().setLocalMode(true);
        form = proxy.newForm("MPForm", null, null);
    }

    private void putMeta(String key, String value) {
        ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        if (info.metaData == null) {
            info.metaData = new Bundle();
        }
        info.metaData.putString(key, value);
    }

    @Test
    public void jpushChannelIdIsTheRegistrationId() throws Exception {
        putMeta("JPUSH_APPKEY", "key1");
        Object id = call("JPushGetChannelID()");
        assertEquals(cn.jpush.android.api.JPushInterface.getRegistrationID(app), id);
        assertFalse(((String) id).isEmpty());
    }

    @Test
    public void baiduTechPushBindsThenKeepsTags() throws Exception {
        putMeta(PushHelper.META_KEY, "apikey");
        Object id = call("BaiduTechPushGetChannelID()");
        assertFalse(((String) id).isEmpty());
        assertEquals(true, call("BaiduTechPushSetPushTags(NewJSONArray('[\"a\",\"b\"]'))"));
        assertEquals(true, call("BaiduTechPushDeletePushTags(NewJSONArray('[\"a\"]'))"));
        assertEquals("[\"b\"]", call("BaiduTechPushListPushTags()").toString());
        // Removing a tag that is not there is not done.
        assertEquals(false, call("BaiduTechPushDeletePushTags(NewJSONArray('[\"zz\"]'))"));
    }

    @Test
    public void baiduTechPushWithoutApiKeyHasNoChannelId() throws Exception {
        assertNull(call("BaiduTechPushGetChannelID()"));
    }

    /** Evaluates the script on a form; an asynchronous answer is waited for on the main looper. */
    private Object call(String script) throws Exception {
        final Object[] answer = {"no answer"};
        Object value = form.eval(0, script, new ViewEvalContext(form), null, new IAsyncListener() {
            public void successed(boolean interrupted, Object value) {
                answer[0] = value;
            }

            public void failed(Object key, Exception exception) {
                answer[0] = exception;
            }
        }, null);
        shadowOf(Looper.getMainLooper()).idle();
        return "no answer".equals(answer[0]) ? value : answer[0];
    }
}
