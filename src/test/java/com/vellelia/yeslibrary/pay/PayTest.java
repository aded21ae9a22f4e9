package com.vellelia.yeslibrary.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppInnerInterface;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.FormActivity;
import com.vellelia.yeslibrary.app.IAppProxy;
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
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** Pay against the stand-in payment screen: the order ends unpaid and the script's fail expression runs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class PayTest {

    @Test
    public void payAnswersUnpaidAndRunsTheFailExpression() throws Exception {
        CoreException.context = RuntimeEnvironment.getApplication();
        IAppProxy proxy = DefaultApplication.getAppProxy(RuntimeEnvironment.getApplication());
        DefaultMetaFactory factory = new DefaultMetaFactory("src/test/resources/uiform");
        factory.init();
        MetaFactory.setGlobalInstance(factory);
        proxy.getAppData().setMetaFactory(factory);
        proxy.getAppData().setLocalMode(true);
        IForm form = proxy.newForm("UIForm", null, null);
        ActivityController<FormActivity> controller = Robolectric.buildActivity(FormActivity.class,
                AppInnerInterface.formIntent(proxy.getContext(), form.getId()));
        controller.get().setTheme(R.style.AppTheme_NoActionBar);
        FormActivity act = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        List<Object> answer = eval(form, "Pay('T-1', '0.01', 'order', \"SetValue('Name', 'paid')\", \"SetValue('Name', 'unpaid')\")");
        ShadowActivity.IntentForResult started = shadowOf(act).getNextStartedActivityForResult();
        assertEquals("T-1", started.intent.getStringExtra("outTradeNo"));
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, started.intent).create().get();
        assertEquals(PayActivity.RESULT_FAILED, shadowOf(pay).getResultCode());
        shadowOf(act).receiveResult(started.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(true, answer.get(0));
        assertEquals("unpaid", eval(form, "GetValue('Name')").get(0));
    }

    private static List<Object> eval(IForm form, String script) throws Exception {
        final List<Object> answer = new ArrayList<>();
        form.eval(0, script, new ViewEvalContext(form), null, new IAsyncListener() {
            public void successed(boolean interrupted, Object value) {
                answer.add(value);
            }

            public void failed(Object key, Exception exception) {
                answer.add(exception);
            }
        }, null);
        shadowOf(Looper.getMainLooper()).idle();
        return answer;
    }
}
