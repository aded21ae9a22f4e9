/*
 * When the broadcast arrives, a background thread puts the client, user and guest-user IDs from
 * the app data into a map. A subclass then adds its own entries and returns the name of the
 * service to call. Next, PushHelper is asked for the push channel id. When that id arrives,
 * another thread adds it to the same map under "channelID" and invokes the named service with the
 * map. Any failure along the way is only logged, so no error reaches the broadcast sender.
 */
package com.vellelia.yeslibrary.baidutechpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.IAppData;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;

import java.util.HashMap;
import java.util.Map;

public abstract class BaiduTechPushAfterLoginReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // onReceive returns at once; all the work runs on a new thread.
        new Thread(new PushParaRunnable(context)).start();
    }

    /**
     * Subclass hook: it may add entries to para and must return the service name. A null or empty
     * name aborts the whole sequence before the channel id is requested.
     */
    protected abstract String loadPara(final IAppProxy appProxy, Map<String, Object> para);

    private class PushParaRunnable implements Runnable {
        private final Context context;

        private PushParaRunnable(final Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            try {
                final IAppProxy appProxy = DefaultApplication.getAppProxy(context);
                final Map<String, Object> map = new HashMap<String, Object>();
                IAppData appData = appProxy.getAppData();
                map.put("clientID", appData.getClientID());
                map.put("userID", appData.getUserID());
                map.put("guestUserID", appData.getGuestUserID());
                final String serviceName = loadPara(appProxy, map);
                if (TextUtils.isEmpty(serviceName)) {
                    // Throwing here sends the empty-name case to the catch below, so neither
                    // PushHelper nor the service is called.
                    throw new NullPointerException();
                }
                PushHelper.getPushUid(context, new PushHelper.Result<String>() {
                    @Override
                    public void onResult(final String result) {
                        // The service call runs on its own new thread, not on the thread that
                        // PushHelper delivers the result on.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                //设置channelId
                                map.put("channelID", result);
                                //远程调用服务
                                try {
                                    // The map now holds the three IDs, the subclass entries and
                                    // channelID. A null result is stored as a null value, which
                                    // HashMap allows.
                                    ServiceProxyFactory.newServiceProxy(null, appProxy).invokeService(serviceName, null, map);
                                } catch (Throwable throwable) {
                                    LogUtils.printStackTrace(throwable);
                                }
                            }
                        }).start();
                    }
                });
            } catch (Exception e) {
                LogUtils.printStackTrace(e);
            }
        }
    }
}
