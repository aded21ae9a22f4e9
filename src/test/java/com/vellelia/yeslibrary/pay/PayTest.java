/*
 * Opens UIForm from the test solution in a FormActivity and runs the script function Pay, which
 * starts PayActivity for a result. The test builds that activity from the started Intent and hands
 * its result code and Intent back to the form's activity. The answer list and the form's Name are
 * read only after idle() has run the pending main-thread work. Name then shows which of the two
 * scripts Pay received was run.
 */
package com.vellelia.yeslibrary.pay;

import static com.vellelia.yeslibrary.app.coreservice.FormTestSupport.answers;
import static com.vellelia.yeslibrary.app.coreservice.FormTestSupport.idle;
import static com.vellelia.yeslibrary.app.coreservice.FormTestSupport.openForm;
import static com.vellelia.yeslibrary.app.coreservice.FormTestSupport.openSolution;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.FormActivity;
import com.vellelia.yeslibrary.ui.base.IForm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** Pay against the stand-in payment screen: the order ends unpaid and the script's fail expression runs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class PayTest {

    @Test
    public void payAnswersUnpaidAndRunsTheFailExpression() throws Exception {
        IForm form = openSolution("src/test/resources/uiform").newForm("UIForm", null, null);
        FormActivity act = openForm(form);

        // The last two arguments are the scripts for success and for failure; they set Name to
        // 'paid' and 'unpaid', so Name shows which one ran.
        List<Object> answer = answers(form, "Pay('T-1', '0.01', 'order', \"SetValue('Name', 'paid')\", \"SetValue('Name', 'unpaid')\")");
        ShadowActivity.IntentForResult started = shadowOf(act).getNextStartedActivityForResult();
        assertEquals("T-1", started.intent.getStringExtra("outTradeNo"));
        // create() alone is enough here, because PayActivity has already set RESULT_FAILED by the
        // end of onCreate.
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, started.intent).create().get();
        assertEquals(PayActivity.RESULT_FAILED, shadowOf(pay).getResultCode());
        // The result is handed back by hand, since Robolectric passes no result from one activity
        // to another on its own.
        shadowOf(act).receiveResult(started.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        idle();

        // Pay's answer is true even though the payment failed.
        assertEquals(true, answer.get(0));
        assertEquals("unpaid", answers(form, "GetValue('Name')").get(0));
    }
}
