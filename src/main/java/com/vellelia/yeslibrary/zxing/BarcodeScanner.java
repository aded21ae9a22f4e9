/*
 * Implements a script function that scans a barcode with the camera and returns the decoded data
 * to a waiting script executor. Once camera permission is granted, a callback holding the executor
 * is registered with the form's Android proxy. Its request code is then used to start
 * SecondActivity for a result. When that activity returns, the callback turns the result extras
 * into a JSON object and resumes the executor, or resumes it with null when nothing was scanned. A
 * denied permission or a missing fragment ends the executor instead.
 */
package com.vellelia.yeslibrary.zxing;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.app.IAndroidProxy;
import com.vellelia.yeslibrary.common.util.IOnError;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.ui.app.IActivityCallback;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.expr.BaseViewFunctionImpl;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.task.async.NoneMessageException;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IExecutor;

import org.json.JSONException;
import org.json.JSONObject;

public class BarcodeScanner extends BaseViewFunctionImpl {

    @Override
    public Object evalImpl(String name, ViewEvalContext viewEvalContext, Object[] objects, IExecutor executor) throws Exception {
        // The work runs only after CAMERA is granted; the error callback ends the script run with
        // a NoneMessageException.
        viewEvalContext.getForm().getAndroidProxy().checkPermission(new Runnable() {
            @Override
            public void run() {
            IForm form = viewEvalContext.getForm();
            IAndroidProxy androidProxy = form.getAndroidProxy();
            // The returned request code ties the launched activity's result back to this callback,
            // so registration has to happen before the activity starts.
            int requestCode = androidProxy.addCallback(
                    new BarcodeScannerCallBack(executor)
            );
            //用来启动Activity的(也可以用来获取context)
            Fragment fgm = form.getAndroidProxy().getFragment();

            if (fgm != null) {
                //启动Activity--->SecondActivity
                Intent intent = new Intent(viewEvalContext.getContext(), SecondActivity.class);
                // Copies the form's information into the intent before launch.
                AppInterface.setFormInfo(intent, form);
                fgm.startActivityForResult(intent, requestCode);
            } else {
                executor.terminate(false, new NoneMessageException());
            }

        }
    }, new IOnError() {
        @Override
        public void onError(Exception error) {
            executor.terminate(false, new NoneMessageException());

        }
    }, new String[]{Manifest.permission.CAMERA});


        // This value is not the scan result, which arrives later through executor.resume or
        // terminate from the callback or the error handler.
        return true;
}

@Override
public boolean checkAsync(String name, IEvalContext iEvalContext, Object[] objects){
    return true;
}

private class BarcodeScannerCallBack implements IActivityCallback {
    private BarcodeScannerCallBack(IExecutor executor) {
        this.executor = executor;
    }

    IExecutor executor;

    @Override
    public boolean onResult(IForm form, Fragment fgm, int requestCode, int resultCode, Intent data) {
        // No intent or no extras counts as a cancelled scan: the executor is resumed with null
        // rather than ended.
        if (data != null && data.getExtras() != null) {
            Bundle bundle = data.getExtras();
            int result_type = bundle.getInt("result_type");
            // 1 means the scan succeeded
            if (result_type == 1) {
                try {
                    executor.resume(parserResult(bundle));
                } catch (Exception throwable) {
                    // If resuming throws, the executor is ended with that exception instead.
                    executor.terminate(false, throwable);
                }
                return true;
            } else {
                try {
                    executor.resume(null);
                } catch (Exception throwable) {
                    executor.terminate(false, throwable);
                }
                // Only a successful scan returns true; every other path resumes with null and
                // returns false.
                return false;
            }
        } else {
            try {
                executor.resume(null);
            } catch (Exception throwable) {
                executor.terminate(false, throwable);
            }
        }
        return false;
    }
}

/**
 * Copies the scan extras into fixed JSON keys; a JSONException is only logged, and the object is
 * returned with whatever keys were added before it.
 */
private static JSONObject parserResult(Bundle bundle) {
    JSONObject result = new JSONObject();
    try {
        result.put("Contents", bundle.getString("result_string"))
                .put("FormatName", bundle.getString("result_format"))
                .put("RawBytes", bundle.getByteArray("result_bytes"))
                .put("Orientation", bundle.getInt("result_orientation"))
                .put("ErrorCorrectionLevel", bundle.getString("result_error_correction_level"));
    } catch (JSONException e) {
        LogUtils.printStackTrace(e);
    }
    return result;
}

}
