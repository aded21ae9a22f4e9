/*
 * Shows and hides a non-cancelable indeterminate ProgressDialog through a main-looper Handler, so
 * the dialog is touched on the UI thread. Each show cancels a pending dismiss and each dismiss
 * cancels a pending show. With the 250 ms delay, a show followed by a dismiss within that window
 * never displays the dialog. The dialog is built on the first show that runs and reused
 * afterwards.
 */
package com.vellelia.yeslibrary.ui.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.IActivityProgress;

public class ActivityProgressDialogImpl implements IActivityProgress {
    /**
     * Milliseconds a non-immediate show or dismiss waits before its task runs.
     */
    private static final int delay = 250;
    private final Activity context;
    private final Handler handler;
    private ProgressDialog dialog;
    /**
     * Tracks the last task that ran, not the last request: it stays false until a posted show
     * actually executes.
     */
    private boolean isShow = false;

    private final Runnable showTask = new Runnable() {
        @Override
        public void run() {
            // A repeated show is ignored while the dialog is already visible.
            if (dialog != null && dialog.isShowing()) {
                return;
            }

            if (dialog == null) {
                dialog = build(context);
            }
            isShow = true;
            dialog.show();
        }
    };

    private final Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            if (dialog != null) {
                isShow = false;
                dialog.dismiss();
            }
        }
    };

    public ActivityProgressDialogImpl(Activity context) {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void show(boolean immediately) {
        handler.removeCallbacks(dismissTask);
        handler.postDelayed(showTask, immediately ? 0 : delay);
    }

    @Override
    public final void dismiss(boolean immediately) {
        handler.removeCallbacks(showTask);
        handler.postDelayed(dismissTask, immediately ? 0 : delay);
    }

    @Override
    public boolean isShow() {
        return isShow;
    }

    private ProgressDialog build(Context context) {
        ProgressDialog pd = new ProgressDialog(context);
        pd.setTitle(R.string.message_title);
        pd.setMessage(context.getText(R.string.message_loading));
        pd.setIndeterminate(true);
        pd.setCancelable(false);
        return pd;
    }
}
