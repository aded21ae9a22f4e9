/*
 * Shows a camera scanning screen and, when a code is decoded, treats its text as a list of server
 * addresses from which to load a form preview. onCreate places a CaptureFragment in the layout and
 * gives it analyzeCallback. A successful decode starts a FormTask, which shows a progress overlay
 * and tries each address in the background. Back on the main thread, the task hides the overlay
 * and then starts the returned intent, shows an error dialog, or restarts capture. The torch
 * button toggles the light through CodeUtils and the isOpen flag.
 */
package com.vellelia.yeslibrary.zxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.app.BeforeInitActivity;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.util.TestIDUtils;
import com.vellelia.yeslibrary.proxy.NetWorkException;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.google.zxing.Result;
import com.google.zxing.client.android.R;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class FormBarCodePreviewActivity extends BeforeInitActivity {
    private CaptureFragment captureFragment;
    private static final String URL_SPLIT = ";";
    private static final String URL_PREFIX = "http://";
    private static final String URL_SUFFIX = "/json";
    /**
     * The progress overlay, created in initView and shown by FormTask while addresses are tried;
     * it is null until initView runs.
     */
    private  View progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capture);
        captureFragment = new CaptureFragment();
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);
        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
        initView();
    }


    /**
     * Tracks whether the torch is on, so each click switches it the other way; it is reset to off
     * whenever the view is initialised.
     */
    private boolean isOpen = false;

    private void initView() {
        isOpen = false;
        ImageView iv_light = findViewById(R.id.iv_light);
        iv_light.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isOpen) {
                    CodeUtils.isLightEnable(true);
                    isOpen = true;
                } else {
                    CodeUtils.isLightEnable(false);
                    isOpen = false;
                }
            }
        });
        // The overlay is added last to the window's content FrameLayout, so it draws over the
        // layout, and it starts hidden.
        FrameLayout owner = findViewById(android.R.id.content);
        progress = View.inflate(this, R.layout.view_progress, null);
        progress.setVisibility(View.GONE);
        owner.addView(progress);

        // Test IDs are attached to the screen and its controls under the BarcodeScanner name.
        TestIDUtils.setTestViewID(this, "BarcodeScanner");

        View back = findViewById(R.id.capture_close);
        TestIDUtils.setTestViewID(back, "BarcodeScanner", "Back");


        TestIDUtils.setTestViewID(iv_light, "BarcodeScanner", "Light");

        View text = findViewById(R.id.status_view);
        TestIDUtils.setTestViewID(text, "BarcodeScanner", "Text");

        TestIDUtils.setTestViewID(progress, "BarcodeScanner", "$Progress");
    }

    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, Result result) {
            // Each decoded result starts a new task; the task keeps only a weak reference to this
            // activity.
            new FormTask(FormBarCodePreviewActivity.this).execute(result);
        }

        @Override
        public void onAnalyzeFailed() {

        }
    };

    /**
     * Closes the screen; the View argument is not used.
     */
    public void onFinish(View view){
        finish();
    }

    private static class FormTask extends AsyncTask<Result, Intent, Intent> {
        /**
         * A weak reference lets the activity be collected if it is destroyed while the task runs,
         * so every callback checks for null first.
         */
        private final WeakReference<FormBarCodePreviewActivity> act;
        public FormTask(FormBarCodePreviewActivity act) {
            super();
            this.act = new WeakReference<FormBarCodePreviewActivity>(act);
        }

        @Override
        protected void onPreExecute() {
            FormBarCodePreviewActivity act = getActivity();
            if (act != null && act.progress != null) {
                act.progress.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Set by doInBackground when an exception escapes; onPostExecute reads it to pick the
         * error dialog over the intent.
         */
        private Exception error;
        @Override
        protected Intent doInBackground(Result... results) {
            try{
                if (results == null || results.length == 0) {
                    return null;
                }
                Activity viewActivity = getActivity();
                if (viewActivity == null) {
                    return null;
                }
                String according = results[0].getText();
                if (TextUtils.isEmpty(according)) {
                    return null;
                }
                String[] urls = according.split(URL_SPLIT);
                IAppProxy proxy = DefaultApplication.getAppProxy(viewActivity);
                // The app proxy is cleared and put in preview mode once, before any address is
                // tried.
                proxy.clear();
                proxy.setPreview(true);
                // try each address in turn until one answers
                for (int i = 0, y = urls.length; i < y; i++) {
                    String url = urls[i];
                    if (!url.startsWith(URL_PREFIX) && !url.startsWith("https://")) {
                        url = URL_PREFIX + url;
                    }
                    proxy.getAppData().setUrl(url);
                    url += URL_SUFFIX;
                    try{
                        return AppInterface.showFormByUrl(viewActivity, url);
                    }catch (IOException var){
                        // An IOException on an earlier address moves on to the next one; on the
                        // last address it becomes a NetWorkException with the localized
                        // unknown-network message. Any other exception stops the loop at once.
                        if (i < y -1)
                            continue;
                        throw new NetWorkException(0, proxy.getContext().getText(R.string.exc_network_unknow).toString(), var);
                    }
                }

            }catch (Exception e){
                error = e;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Intent intent) {
            FormBarCodePreviewActivity viewActivity = getActivity();
            if (viewActivity == null) {
                return;
            }
            // The overlay is hidden before any outcome is handled.
            if(viewActivity.progress != null) viewActivity.progress.setVisibility(View.GONE);
            if (error != null) {
                // The runnable given to the dialog restarts capture, but only if the activity and
                // its fragment still exist.
                DialogHelper.showError(viewActivity, error, new Runnable() {
                    @Override
                    public void run() {
                        FormBarCodePreviewActivity viewActivity = getActivity();
                        if (viewActivity != null && viewActivity.captureFragment != null) {
                            viewActivity.captureFragment.reCapture();
                        }
                    }
                });
                return;
            }

            // A null intent with no error, as with empty scan text or no addresses, just restarts
            // capture.
            if (intent == null) {
                if (viewActivity.captureFragment != null) {
                    viewActivity.captureFragment.reCapture();
                }
                return;
            }
            viewActivity.startActivity(intent);

        }


        @Nullable
        private FormBarCodePreviewActivity getActivity() {
            return act.get();
        }
    }
}
