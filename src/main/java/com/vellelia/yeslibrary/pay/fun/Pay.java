/*
 * Script function that opens a payment screen and suspends the calling script until that screen
 * returns. evalImpl packs the order details into an Intent, registers a result callback with the
 * form's Android proxy and starts the activity for a result through the form's fragment. The
 * callback reports the outcome, queues the script's success or failure expression and resumes the
 * suspended executor; checkAsync marks the call as asynchronous so the executor waits for that
 * resume or terminate.
 */
package com.vellelia.yeslibrary.pay.fun;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.app.IAndroidProxy;
import com.vellelia.yeslibrary.common.util.CalEvalHelper;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.pay.PayActivity;
import com.vellelia.yeslibrary.pay.R;
import com.vellelia.yeslibrary.ui.app.IActivityCallback;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.expr.BaseViewFunctionImpl;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.task.async.NoneMessageException;

public class Pay extends BaseViewFunctionImpl {

    @Override
    public Object evalImpl(String name, final ViewEvalContext context, Object[] args, final IExecutor executor) {
        // Arguments are read by position: order number, amount, description, then the success and
        // failure expressions.
        final String out_trade_no = getString(0);
        final String total_fee = getString(1);
        final String body = getString(2);
        final String successCall = getString(3);
        final String failCall = getString(4);

        IForm form = context.getForm();
        final IAndroidProxy androidProxy = form.getAndroidProxy();
        Intent intent = new Intent(androidProxy.getActivity(), PayActivity.class);
        intent.putExtra("body", body);
        intent.putExtra("outTradeNo", out_trade_no);
        intent.putExtra("totalFee", total_fee);

        AppInterface.setFormInfo(intent, form);
        // With SINGLE_TOP, a PayActivity already at the top of the stack is reused instead of a
        // second one being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // The proxy returns a request code, which is passed to startActivityForResult below so the
        // result comes back to this callback.
        int code = androidProxy.addCallback(new IActivityCallback() {
            @Override
            public boolean onResult(IForm form, Fragment fgm, int requestCode, int resultCode, Intent data) {
                // Result codes from PayActivity: 1 = paid, 2 = failed, 0 = cancelled
                if (resultCode == 1) {
                    Toast.makeText(context.getContext(), context.getContext().getResources().getString(R.string.pay_successed), Toast.LENGTH_SHORT).show();
                    LogUtils.e("PAY_RESULT", "true");
                    if (!TextUtils.isEmpty(successCall)) {
                        // The expression is pushed onto the chain task queue rather than evaluated
                        // here, before the executor is resumed.
                        context.getChainTaskQueue().push(CalEvalHelper.evalTask(context, successCall, null));
                    }
                    try {
                        executor.resume(true);
                    } catch (Exception e) {
                        executor.terminate(false, e);
                    }
                } else if (resultCode == 2) {
                    // The ErrorCode extra from the returned Intent is appended to the failure
                    // message.
                    Toast.makeText(context.getContext(), context.getContext().getResources().getString(R.string.pay_failed) + data.getStringExtra("ErrorCode"), Toast.LENGTH_SHORT).show();
                    LogUtils.e("PAY_RESULT", "false");
                    if (!TextUtils.isEmpty(failCall)) {
                        context.getChainTaskQueue().push(CalEvalHelper.evalTask(context, failCall, null));
                    }
                    try {
                        // A failed payment also resumes with true; only a cancellation resumes
                        // with null.
                        executor.resume(true);
                    } catch (Exception e) {
                        executor.terminate(false, e);
                    }
                } else if (resultCode == 0) {
                    try {
                        executor.resume(null);
                    } catch (Exception e) {
                        executor.terminate(false, e);
                    }
                }

                // true is returned for every result code.
                return true;
            }
        });

        Fragment fragment = androidProxy.getFragment();
        if (fragment != null) {
            fragment.startActivityForResult(intent, code);
        } else {
            // Without a fragment no activity can be started for a result, so the script is ended
            // with NoneMessageException.
            executor.terminate(false, new NoneMessageException());
        }
        return true;
    }

    @Override
    public boolean checkAsync(String name, IEvalContext context, Object[] args) {
        // Always asynchronous, because the result only arrives later through the activity
        // callback.
        return true;
    }
}
