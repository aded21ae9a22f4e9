package com.vellelia.yeslibrary.shareimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppInnerInterface;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.FormActivity;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.app.IPlugin;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * ShareForm through the app's registered SharePlugin: the WeChat dialog of the plug-in sends a web
 * page request for the form's link. No WeChat app is present, so its signature check is passed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class, shadows = ShareFormTest.ShadowWXApiImplComm.class,
        instrumentedPackages = "com.tencent.mm.opensdk.openapi.WXApiImplComm")
public class ShareFormTest {

    @Implements(className = "com.tencent.mm.opensdk.openapi.WXApiImplComm", isInAndroidSdk = false)
    public static class ShadowWXApiImplComm {
        @Implementation
        public static boolean validateAppSignatureForPackage(Context context, String packageName, boolean check) {
            return true;
        }
    }

    @Test
    public void shareFormSendsAWeChatWebPageRequest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CoreException.context = app;
        IAppProxy proxy = DefaultApplication.getAppProxy(app);
        for (IPlugin plugin : proxy.getPlugins()) {
            plugin.initInService(app); // as InitRunnable does when the app starts
        }
        DefaultMetaFactory factory = new DefaultMetaFactory("src/test/resources/uiform");
        factory.init();
        MetaFactory.setGlobalInstance(factory);
        proxy.getAppData().setMetaFactory(factory);
        proxy.getAppData().setLocalMode(true);
        proxy.getAppData().setUrl("https://erp.example.org/app");
        IForm form = proxy.newForm("UIForm", null, null);
        ActivityController<FormActivity> controller = Robolectric.buildActivity(FormActivity.class,
                AppInnerInterface.formIntent(proxy.getContext(), form.getId()));
        controller.get().setTheme(R.style.AppTheme_NoActionBar);
        FormActivity act = controller.setup().get();

        form.eval(0, "ShareForm('Order', 42, false, 'Order 42', 'for review', '')", new ViewEvalContext(form), null,
                new IAsyncListener() {
                    public void successed(boolean interrupted, Object value) {
                    }

                    public void failed(Object key, Exception exception) {
                        throw new AssertionError(exception);
                    }
                }, null);
        shadowOf(Looper.getMainLooper()).idle();
        ShareFormSelectAPIDialogFragment dialog = (ShareFormSelectAPIDialogFragment)
                act.getSupportFragmentManager().findFragmentByTag("ShareForm");
        dialog.shareWeiXin(act, false);
        shadowOf(Looper.getMainLooper()).idle();

        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        SendMessageToWX.Req req = new SendMessageToWX.Req(sent.getExtras());
        assertEquals("Order 42", req.message.title);
        assertEquals("for review", req.message.description);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        String url = ((WXWebpageObject) req.message.mediaObject).webpageUrl;
        assertEquals("https://erp.example.org/app?formKey=Order&oid=42", url);
        assertTrue(dialog.isRemoving() || dialog.getDialog() == null || !dialog.getDialog().isShowing());
    }
}
