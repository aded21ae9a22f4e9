/*
 * Shows and hides the activity's progress overlay, the view with id form_progress_layout, by
 * switching its visibility. Show and dismiss each cancel the other's pending task and wait 250 ms
 * unless told to act immediately. Immediate requests run on the calling thread instead of being
 * posted to the main looper. If the activity has no such view, only the isShow flag changes.
 */
package com.vellelia.yeslibrary.ui.app;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.IActivityProgress;
import com.vellelia.yeslibrary.common.util.LogUtils;

public class ActivityProgressImpl implements IActivityProgress {
    @Nullable
    private FrameLayout barBack;
    private final Handler handler;
    private static final int delay = 250;

    /**
     * Starts true, so isShow() reports true until a dismiss task has run.
     */
    private boolean isShow = true;

    private final Runnable showTask = new Runnable() {
        @Override
        public void run() {
            try {
                isShow = true;
                if (barBack != null && barBack.getVisibility() != View.VISIBLE) {
                    barBack.setVisibility(View.VISIBLE);
                }
            } catch (Throwable t) {
                LogUtils.printStackTrace(t);
            }
        }
    };

    private final Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            try {
                if (barBack != null && barBack.getVisibility() == View.VISIBLE) {
                    barBack.setVisibility(View.GONE);
                }
                isShow = false;
            } catch (Throwable t) {
                LogUtils.printStackTrace(t);
            }
        }
    };

    public ActivityProgressImpl(Activity context) {
        this.handler = new Handler(Looper.getMainLooper());
        // Looked up once here, so the activity's content view must already be set when this object
        // is constructed.
        barBack = context.findViewById(R.id.form_progress_layout);
    }

    @Override
    public final void show(boolean immediately) {
        handler.removeCallbacks(dismissTask);
        if (immediately) {
            showTask.run();
        } else {
            handler.postDelayed(showTask, delay);
        }
    }

    @Override
    public final void dismiss(boolean immediately) {
        handler.removeCallbacks(showTask);
        if (immediately) {
            dismissTask.run();
        } else {
            handler.postDelayed(dismissTask, delay);
        }
    }

    @Override
    public boolean isShow() {
        return isShow;
    }

    /**
     * Changes visibility directly, without updating isShow or cancelling a pending show or dismiss
     * task.
     */
    public void setBarVisible(boolean visible) {
        if (barBack != null) {
            barBack.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
