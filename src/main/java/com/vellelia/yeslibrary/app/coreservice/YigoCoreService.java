/*
 * Runs the app's background jobs one intent at a time on the IntentService worker thread, choosing
 * the job from the InitCode extra. Each job runs synchronously there, so a later intent waits
 * until the current one finishes. A missing or unknown code does nothing.
 */
package com.vellelia.yeslibrary.app.coreservice;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.app.AppInnerInterface;
import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.common.util.LogUtils;

public class YigoCoreService extends IntentService {
    private static final String TAG = "YigoCoreService";

    public YigoCoreService() {
        super("YigoCoreService");
        // With redelivery on, an intent whose handling was cut off because the process was killed
        // is delivered again after restart, so its job starts over from the beginning.
        setIntentRedelivery(true);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        LogUtils.i(TAG, "onHandleIntent");
        if (intent == null) {
            return;
        }
        int flag = intent.getIntExtra("InitCode", -1);
        switch (flag) {
            case AppInterface.INIT_MAIN://APP初始化
                new InitRunnable(this,intent).run();
                break;
            case AppInterface.INIT_CHECK_VERSION://检查APP新版本
                new AppVersionUpdateHelper.CheckVersionRunnable(this).run();
                break;
            case AppInterface.INIT_DOWNLOAD_APK://下载APP新版本
                new AppVersionUpdateHelper.DownloadApkRunnable(this).run();
                break;
            case AppInterface.INIT_CLEAR://清除最新配置文件和数据
                new ClearRunnable(this).run();
                break;
            case AppInnerInterface.INIT_SYNC://同步应用信息
                new SyncRunnable(this).run();
                break;
        }
    }
}
