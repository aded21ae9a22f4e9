/*
 * Re-runs the metadata update against the server URL stored in the app data, without progress
 * reporting, and does nothing when no URL is stored. Exceptions are logged and not rethrown.
 */
package com.vellelia.yeslibrary.app.coreservice;

import android.text.TextUtils;

import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.util.LogUtils;

class SyncRunnable implements Runnable {
    private final YigoCoreService context;
    SyncRunnable(YigoCoreService context){
        this.context = context;
    }
    @Override
    public void run() {
        try {
            IAppProxy appProxy = DefaultApplication.getAppProxy(context);
            String url = appProxy.getAppData().getUrl();
            if (!TextUtils.isEmpty(url)) {
                CoreServiceUtils.checkAndUpdateMetaFiles(context, null, url);
            }
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
        }
    }
}
