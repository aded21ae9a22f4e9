/*
 * On each broadcast, starts a background thread that puts the client ID, user ID, guest user ID
 * and push registration ID into a map. It then asks the subclass for a service key through
 * loadPara and invokes that service with the same map through a service proxy. The map is passed
 * to loadPara before the call. Any failure, including an empty key, is only logged.
 */
package com.vellelia.yeslibrary.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.IAppData;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;

import java.util.HashMap;
import java.util.Map;

public abstract class JPushAfterLoginReceiver extends BroadcastReceiver {

    /**
     * Returns the key of the service to invoke; a null or empty result means no service is called.
     */
    protected abstract String loadPara(IAppProxy proxy, Map<String, Object> paras);

    @Override
    public void onReceive(Context context, Intent intent) {
        // The work runs on its own thread so onReceive returns at once instead of waiting for the
        // app data and the service call.
        new Thread( new PushParaRunnable(context) ).start();
    }

    private class PushParaRunnable implements Runnable{
        private final Context context;

        private PushParaRunnable(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            try {
                final IAppProxy proxy = DefaultApplication.getAppProxy(context);
                Map<String,Object> map = new HashMap<>();
                IAppData appData = proxy.getAppData();
                map.put("clientID", appData.getClientID());
                map.put("userID", appData.getUserID());
                map.put("guestUserID", appData.getGuestUserID());
                map.put("channelID", JPushInterface.getRegistrationID(context));
                String serviceKey = loadPara(proxy, map);
                // An empty key throws into the catch below, so it is logged like any other failure
                // and no service is invoked.
                if (TextUtils.isEmpty(serviceKey)) {
                    throw new NullPointerException();
                }else{
                    ServiceProxyFactory.newServiceProxy(null, proxy).invokeService(serviceKey, null, map);
                }
            } catch (Throwable e) {
                LogUtils.printStackTrace(e);
            }
        }
    }
}
