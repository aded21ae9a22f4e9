/*
 * Broadcasts start-up progress as INIT_PROGRESS intents. One intent and one InitProgress object,
 * starting at message "", max 1 and current 0, are reused for the life of the publisher. Each
 * setter changes a single field, and the broadcast carries the other fields as last set. For
 * example, publishMessage after publishMaxProgress(5) still reports a maximum of 5.
 */
package com.vellelia.yeslibrary.app.coreservice;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.vellelia.yeslibrary.app.AppInnerInterface;
import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.app.DefaultApplication;

class ProgressPublish {
    private final Intent intent;
    private final AppInterface.InitProgress progress;
    private final YigoCoreService context;
    ProgressPublish(YigoCoreService context){
        this.context = context;
        this.intent = AppInnerInterface.newInitReceiverIntent();
        this.progress = new AppInterface.InitProgress("", 1, 0);
    }
    void publishMessage(@NonNull String message) {
        progress.message = message;
        publish();
    }
    void publishMaxProgress(int maxProgress) {
        progress.maxProgress = maxProgress;
        publish();
    }
    void publishCurrentProgress(int currentProgress) {
        progress.currentProgress = currentProgress;
        publish();
    }

    /**
     * Sets all three fields before a single broadcast, so a new stage never appears with a mix of
     * old and new values.
     */
    void publish(@NonNull String message,int maxProgress,int currentProgress){
        progress.message = message;
        progress.maxProgress = maxProgress;
        progress.currentProgress = currentProgress;
        publish();
    }
    private void publish() {
        // INIT_PROGRESS marks a progress update, as opposed to the final result.
        intent.putExtra("InitCode", AppInterface.INIT_PROGRESS);
        intent.putExtra("InitResult", progress);
        DefaultApplication.getAppProxy(context).sendLocalBroadcast(intent);
    }
}
