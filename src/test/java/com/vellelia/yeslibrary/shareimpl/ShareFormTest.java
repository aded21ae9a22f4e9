/*
 * Opens the test solution, starts its plug-ins by hand and gives the app data a base URL. It then
 * runs ShareForm from UIForm's script, which shows a dialog fragment tagged "ShareForm". Calling
 * shareWeiXin on that dialog makes the WeChat SDK start an activity in the package com.tencent.mm.
 * The test rebuilds the SendMessageToWX.Req from that Intent's extras and checks its title,
 * description, scene and link. It also checks that the dialog has closed.
 */
package com.vellelia.yeslibrary.shareimpl;

import static com.vellelia.yeslibrary.app.coreservice.FormTestSupport.eval;
import static com.vellelia.yeslibrary.app.coreservice.FormTestSupport.idle;
import static com.vellelia.yeslibrary.app.coreservice.FormTestSupport.openForm;
import static com.vellelia.yeslibrary.app.coreservice.FormTestSupport.openSolution;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.FormActivity;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.app.IPlugin;
import com.vellelia.yeslibrary.ui.base.IForm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

    /**
     * The SDK class is not an Android class, so it has to be listed in instrumentedPackages before
     * Robolectric will apply this shadow. isInAndroidSdk = false allows that.
     */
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
        IAppProxy proxy = openSolution("src/test/resources/uiform");
        for (IPlugin plugin : proxy.getPlugins()) {
            plugin.initInService(app); // as InitRunnable does when the app starts
        }
        // Base link that ShareForm extends with the form key and object id, as asserted below.
        proxy.getAppData().setUrl("https://erp.example.org/app");
        IForm form = proxy.newForm("UIForm", null, null);
        FormActivity act = openForm(form);

        // 'Order' and 42 become formKey and oid in the link, and 'Order 42' and 'for review'
        // become the message's title and description.
        assertEquals(true, eval(form, "ShareForm('Order', 42, false, 'Order 42', 'for review', '')"));
        ShareFormSelectAPIDialogFragment dialog = (ShareFormSelectAPIDialogFragment)
                act.getSupportFragmentManager().findFragmentByTag("ShareForm");
        // With false the request goes to the chat scene, WXSceneSession.
        dialog.shareWeiXin(act, false);
        idle();

        // The SDK starts WeChat through the application context, so the Intent is taken from the
        // application's shadow, not the activity's.
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        SendMessageToWX.Req req = new SendMessageToWX.Req(sent.getExtras());
        assertEquals("Order 42", req.message.title);
        assertEquals("for review", req.message.description);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        String url = ((WXWebpageObject) req.message.mediaObject).webpageUrl;
        assertEquals("https://erp.example.org/app?formKey=Order&oid=42", url);
        // Any of the three states counts as closed, since dismissal may still be pending or may
        // already have removed the dialog.
        assertTrue(dialog.isRemoving() || dialog.getDialog() == null || !dialog.getDialog().isShowing());
    }
}
