/*
 * Implements a script function that turns text into a barcode and either shares it or writes it to
 * a JPEG file, then resumes the script executor with the outcome. The arguments are the text, the
 * format (default QR_CODE), whether to show contents (default true) and a flag (default true).
 * When the flag is false, a background job encodes the barcode into a file in the external cache
 * and yields its file URI. Otherwise exec registers an activity callback and passes its request
 * code to IntentIntegrator.shareText, and the callback resumes the executor with the returned data
 * URI or an empty string.
 */
package com.vellelia.yeslibrary.zxing;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.fragment.app.Fragment;

import com.vellelia.yeslibrary.app.FormActivity;
import com.vellelia.yeslibrary.app.IAndroidProxy;
import com.vellelia.yeslibrary.common.util.IOnError;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.ui.app.IActivityCallback;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.expr.BaseViewFunctionImpl;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.task.async.AsyncJobUtils;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;
import com.vellelia.yeslibrary.ui.task.async.NoneMessageException;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.google.zxing.client.android.R;
import com.google.zxing.client.android.encode.EncodeActivity;
import com.google.zxing.client.android.encode.ICodeEncoder;
import com.google.zxing.integration.android.IntentIntegrator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class BarcodeShare extends BaseViewFunctionImpl {
    private static final String FILE_DIRECTORY_PATH = File.separator + "BarCode" + File.separator;

    public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {

        final String text = this.getString(0);
        final String type = this.getString(1, "QR_CODE");
        final boolean showContents = this.getBoolean(2, true);
        boolean saveFile = this.getBoolean(3, true);
        // Only a false fourth argument takes this file branch, which requests no permission and
        // needs no fragment.
        if (!saveFile) {
            AsyncJobUtils.postAsyncJob(context, new BaseAsyncJob<String>() {
                @Override
                public String doInBackground() throws Exception {
                    FormActivity act = context.getForm().getAndroidProxy().getActivity();
                    // Without an activity the job yields an empty string instead of failing.
                    if (act == null) {
                        return "";
                    }
                    return saveImage((Activity)act, text, type);
                }
            }, executor);
            return true;
        }
        // On API level 29 and above, exec runs directly; below that, WRITE_EXTERNAL_STORAGE must
        // be granted first, and a denial ends the executor.
        if (Build.VERSION.SDK_INT >= 29) {
            exec(context, executor, text, type, showContents);
        }else{
            context.getForm().getAndroidProxy().checkPermission(new Runnable() {
                @Override
                public void run() {
                    exec(context, executor, text, type, showContents);
                }
            }, new IOnError() {
                public void onError(Exception error) {
                    executor.terminate(false, new NoneMessageException());
                }
            }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }
        return true;
    }

    @Override
    public boolean checkAsync(String name, IEvalContext iEvalContext, Object[] objects){
        return true;
    }

    private void exec(ViewEvalContext context, IExecutor executor, String text, String type, boolean showContents){
        IForm form = context.getForm();
        IAndroidProxy androidProxy = form.getAndroidProxy();
        Fragment fgm = androidProxy.getFragment();
        if (fgm == null) {
            // With no fragment to share from, the executor is resumed with true and nothing is
            // shared.
            resume(executor,true);
            return;
        }
        IntentIntegrator intr = new IntentIntegrator(fgm);
        int r = androidProxy.addCallback(new IActivityCallback() {
            public boolean onResult(IForm iForm, Fragment fragment, int requestCode, int resultCode, Intent data) {
                // Any result other than RESULT_OK, including a cancel, resumes with an empty
                // string; on OK the intent's data URI is passed on.
                if (resultCode == Activity.RESULT_OK) {
                    resume(executor, data.getData());
                } else {
                    resume(executor, "");
                }
                return true;
            }
        });
        intr.shareText(text, type, showContents, form, r);
    }

    private String saveImage(Activity act, String text, String type) throws Exception {
        // Builds an encode intent whose extras give createCodeEncoder the text, its type and the
        // barcode format; a null encoder makes the method return an empty string.
        Intent intent = new Intent();
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setAction("com.google.zxing.client.android.ENCODE");
        intent.putExtra("ENCODE_TYPE", "TEXT_TYPE");
        intent.putExtra("ENCODE_DATA", text);
        intent.putExtra("ENCODE_FORMAT", type);
        OutputStream o = null;
        try {
            ICodeEncoder encoder = EncodeActivity.createCodeEncoder(act, intent);
            if (encoder == null) {
                return "";
            }
            Bitmap bmp = encoder.encodeAsBitmap();
            if (bmp == null) {
                throw new Exception(act.getString(R.string.msg_encode_contents_failed));
            }
            // The name is Encode followed by the current time in milliseconds, in a BarCode folder
            // under the external cache directory, so calls made in different milliseconds get
            // distinct files; a file already at that path is deleted first.
            File file = new File(act.getExternalCacheDir() + FILE_DIRECTORY_PATH + "Encode" + System.currentTimeMillis() + ".jpg");
            File parentFile = file.getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            if (file.exists()) {
                file.delete();
            }
            o = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, o);
            o.flush();
            return "file://" + file.getAbsolutePath();
        } catch (Exception e) {
            // Each failure, including a null bitmap, is rethrown as a new exception with the
            // localized encode-failure message while keeping the original stack trace.
            Exception ex = new Exception(act.getString(R.string.msg_encode_contents_failed));
            ex.setStackTrace(e.getStackTrace());
            throw ex;
        } finally {
            // The stream is closed on every path; a close failure is only logged, so it cannot
            // replace the result or the rethrown exception.
            if (o != null) {
                try {
                    o.close();
                } catch (Exception e) {
                    LogUtils.printStackTrace(e);
                }
            }

        }
    }

    /**
     * Resumes the executor with the given value; if resuming throws, the executor is terminated
     * with that exception and a null first argument.
     */
    private void resume(IExecutor executor, Object ret) {
        try {
            executor.resume(ret);
        } catch (Exception throwable) {
            executor.terminate(null, throwable);
        }
    }
}
