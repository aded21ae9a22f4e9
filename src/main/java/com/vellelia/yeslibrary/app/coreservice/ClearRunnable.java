/*
 * Runs a reset: clears stored settings and the app proxy's state, then broadcasts INIT_CLEAR. Any
 * exception from these steps is routed to catchInitErrorIntent instead of propagating.
 */
package com.vellelia.yeslibrary.app.coreservice;

import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vellelia.yeslibrary.app.AppInnerInterface;
import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.SettingOption;

class ClearRunnable implements Runnable {
    private final Context context;

    ClearRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        try {
            SettingOption.clearMate(context);
            DefaultApplication.getAppProxy(context).clear();
            // INIT_CLEAR tells LaunchActivity to start again.
            LocalBroadcastManager.getInstance(context).sendBroadcast(AppInnerInterface.newInitReceiverIntent().putExtra("InitCode", AppInterface.INIT_CLEAR));
        } catch (Exception e) {
            AppInnerInterface.catchInitErrorIntent(context, e);
        }
    }
}
