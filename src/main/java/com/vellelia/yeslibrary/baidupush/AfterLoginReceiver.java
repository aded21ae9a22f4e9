/*
 * When the broadcast arrives, this code makes sure the push channel is bound. It then reports the
 * channel ID, along with the app's client, user and guest user IDs, to a service whose key a
 * subclass picks. If the shared PushCore is not yet bound, it starts push registration and waits
 * for the bind result. Otherwise it reuses the stored channel ID at once. Both paths end in
 * PushCallback, which runs Task off the main thread to call the service, and any exception is
 * logged afterwards on the main thread.
 */
package com.vellelia.yeslibrary.baidupush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.vellelia.yeslibrary.app.IAppData;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;

import java.util.HashMap;
import java.util.Map;

public abstract class AfterLoginReceiver extends BroadcastReceiver {
    IAppProxy appProxy;

    public AfterLoginReceiver(IAppProxy appProxy) {
        this.appProxy = appProxy;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PushCore pushCore = PushHelper.getInstance(context);
        PushCallback pushCallback = new PushCallback(context);
        // isbind becomes true only after a successful bind. Until then there is no channel ID, so
        // registration is started and this callback is stored, to be fired from PushCore.onBind.
        if (!pushCore.isbind) {
            PushHelper.startPush(context, pushCallback);
        } else {
            String id = "";
            if (pushCore != null) {
                id = pushCore.channelId;
            }
            pushCallback.callback(id, null);
        }
    }

    /**
     * Subclasses return the key of the service to call and may add entries to the map, which
     * becomes the service's parameters. A null or empty key makes Task log an exception instead of
     * calling anything.
     */
    protected abstract String loadPara(IAppProxy appProxy, Map<String, Object> map);

    /**
     * Shares its simple name with the package's PushCallback interface, which is why the interface
     * is written fully qualified.
     */
    class PushCallback implements com.vellelia.yeslibrary.baidupush.PushCallback<String> {
        Context context;
        String channelID;

        public PushCallback(Context context) {
            this.context = context;
        }

        @Override
        public void callback(String result, Exception e) {
            channelID = result;
            // A new Task is created for each callback because an AsyncTask instance can execute
            // only once.
            new Task(context).execute(channelID);
        }
    }

    class Task extends AsyncTask<String, Void, Object> {
        Context context;

        public Task(Context context) {
            this.context = context;
        }

        @Override
        protected Object doInBackground(String... params) {
            Map<String, Object> map = new HashMap<>();
            IAppData appData = appProxy.getAppData();
            map.put("clientID", appData.getClientID());
            map.put("userID", appData.getUserID());
            map.put("guestUserID", appData.getGuestUserID());
            map.put("channelID", params[0]);
            String serviceKey = loadPara(appProxy, map);
            try {
                if (TextUtils.isEmpty(serviceKey)) {
                    // An empty key is turned into an exception so it follows the same path as a
                    // failed call: it is returned, then logged.
                    throw new NullPointerException();
                }
                return ServiceProxyFactory.newServiceProxy(null, appProxy)
                        .invokeService(serviceKey, null, map);
            } catch (Exception e) {
                // Exceptions are returned rather than thrown so onPostExecute, on the main thread,
                // can log them.
                return e;
            }
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            if (o instanceof Exception) {
                LogUtils.printStackTrace((Exception) o);
            }
        }
    }

}
