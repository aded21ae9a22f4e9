/*
 * Runs the app start-up sequence inside YigoCoreService, using the extras of one intent. The
 * constructor fixes the settings once. run() then does the following in order: it stores the app
 * key and mode in the app data, rejects disallowed devices, initializes plugins and prepares the
 * metadata files. It then handles login and entry rights, and finally broadcasts an INIT_MAIN
 * intent that can carry the start form intent. Progress goes out through a ProgressPublish along
 * the way. Any exception ends the run through AppInnerInterface.catchInitErrorIntent instead of
 * the final broadcast.
 */
package com.vellelia.yeslibrary.app.coreservice;

import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppInnerInterface;
import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.IAppData;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.app.IPlugin;
import com.vellelia.yeslibrary.common.struct.rights.RightsProvider;
import com.vellelia.yeslibrary.common.util.CheckRootHelper;
import com.vellelia.yeslibrary.common.util.CheckSimulatorHelper;
import com.vellelia.yeslibrary.common.util.LoginUtils;
import com.vellelia.yeslibrary.device.localdata.LocalDataManager;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;

import java.util.List;

class InitRunnable implements Runnable {
    private final boolean localMode;
    private final String url;
    private final boolean initStartForm;
    private final int timeout;
    private final String appKey;
    private final YigoCoreService context;

    InitRunnable(YigoCoreService context, Intent intent){
        this.context = context;
        this.url = intent.getStringExtra("URL");
        // NetTimeOut is given in seconds. An absent extra gives 30 * 1000 = 30000 ms, which is
        // later passed to appStartInit.
        this.timeout = 1000 * intent.getIntExtra("NetTimeOut", 30);
        // hasExtra is needed because getBooleanExtra cannot tell an absent extra from an explicit
        // false. Only an extra that is present overrides the configured mode.
        if (intent.hasExtra("isLocalMode")) {
            this.localMode = intent.getBooleanExtra("isLocalMode", false);
        } else {
            this.localMode = AppInterface.localMode(context);
        }
        this.initStartForm = intent.getBooleanExtra("InitStartForm", true);
        String appKey = intent.getStringExtra("appKey");
        // Only a missing key falls back to the configured one; an empty string is kept as given.
        if (appKey == null) {
            appKey = AppInterface.getAppKey(context);
        }
        this.appKey = appKey;
    }
    @Override
    public void run() {
        try {
            final ProgressPublish progressPublish = new ProgressPublish(context);
            IAppProxy proxy = DefaultApplication.getAppProxy(context);
            IAppData data = proxy.getAppData();
            // These are stored before anything else because UpdateCallable and ProcessZipMeta read
            // the app key from the app data, not from this runnable.
            data.setAppKey(appKey);
            data.setLocalMode(localMode);

            // If either check throws, all later steps are skipped, and the catch at the end turns
            // the exception into the init error intent.
            if (AppInterface.notRunInSimulator(context) && CheckSimulatorHelper.check(context)) {
                throw new RuntimeException(context.getString(R.string.message_prohibit_simulator));
            }

            if (AppInterface.notRunInRoot(context) && CheckRootHelper.check()) {
                throw new RuntimeException(context.getString(R.string.message_prohibit_simulator));
            }


            progressPublish.publishMessage(context.getString(R.string.init_progress_begin));
            {//检查插件的正确性
                List<IPlugin> plugins = proxy.getPlugins();
                if (plugins != null && !plugins.isEmpty()) {
                    progressPublish.publishMessage(context.getString(R.string.init_plugins));
                    // Walks from the end so that remove(i) only shifts entries already visited. A
                    // plugin whose initInService returns false is dropped from the list that
                    // getPlugins returned.
                    for (int i = plugins.size() - 1; i >= 0; i--) {
                        IPlugin plugin = plugins.get(i);
                        if (!plugin.initInService(proxy.getContext())) {
                            plugins.remove(i);
                        }
                    }
                }
            }

            CoreServiceUtils.decompressMetaFile(context, progressPublish);
            // Exactly one of these two blocks runs. Online mode checks the server at url for
            // metadata changes, and local mode sets up the local database.
            if (!localMode) {
                CoreServiceUtils.checkAndUpdateMetaFiles(context, progressPublish, url);
            }
            if (localMode) {
                LocalDataManager.initDB(context);
            }
            CoreServiceUtils.appStartInit(context, url, timeout);
            // When singleLogin returns false, a stored login whose session the server still
            // accepts is resumed. Otherwise, a known client ID leads to logout, and with no client
            // ID loginWithoutCheck is used.
            if (!LoginUtils.singleLogin(proxy)) {
                if (data.isLogin() && ServiceProxyFactory.newServiceProxy(null, proxy).checkSession()) {
                    LoginUtils.afterLogin(proxy);
                } else {
                    if (!TextUtils.isEmpty(data.getClientID())) {
                        LoginUtils.logout(proxy);
                    } else {
                        LoginUtils.loginWithoutCheck(proxy);
                    }
                }
            }
            // Entry lists (NavigationList, GetEntryList) read the rights from the cache only; a
            // server answers them for a logged-in session.
            if (localMode || data.isLogin()) {
                new RightsProvider(proxy).getEntryRights();
            }
            Intent intent = AppInnerInterface.newInitReceiverIntent();
            // INIT_MAIN marks the final result. Progress broadcasts use INIT_PROGRESS.
            intent.putExtra("InitCode", AppInterface.INIT_MAIN);
            // Without InitStartForm the broadcast has no InitResult extra, so the receiver gets
            // only the code.
            if (initStartForm) {
                IForm form = CoreServiceUtils.createStartForm(context);
                Intent formIntent = AppInnerInterface.startFormIntent(context, form.getId());
                intent.putExtra("InitResult", formIntent);
            }
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        } catch (Exception e) {
            AppInnerInterface.catchInitErrorIntent(context, e);
        }
    }
}
