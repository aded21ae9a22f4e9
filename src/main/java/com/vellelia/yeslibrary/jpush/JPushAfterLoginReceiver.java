/*
 * Reacts to a broadcast by collecting the client, user and guest-user IDs and the JPush
 * registration ID into a map on a background thread. It then asks the subclass for a service name
 * and calls that service with the map. Any failure along the way, a blank service name included,
 * is only logged.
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

	@Override
	public void onReceive(Context context, Intent intent) {
		// onReceive runs on the main thread, so the app-data lookups and the service call are
		// moved onto a new thread.
		Thread thread = new Thread(new PushParaRunnable(context));
		thread.start();
	}

	/**
	 * Subclasses return the name of the service to call and may add entries to paraMap, which is
	 * passed on as the call's parameters.
	 */
	protected abstract String loadPara(IAppProxy appProxy,
									   Map<String, Object> paraMap);

	private class PushParaRunnable implements Runnable {

		private final Context context;

		private PushParaRunnable(Context context) {
			this.context = context;
		}

		@Override
		public void run() {
			try {
				IAppProxy appProxy = DefaultApplication.getAppProxy(context);
				Map<String, Object> paraMap = new HashMap<String, Object>();
				IAppData appData = appProxy.getAppData();
				paraMap.put("clientID", appData.getClientID());
				paraMap.put("userID", appData.getUserID());
				paraMap.put("guestUserID", appData.getGuestUserID());
				paraMap.put("channelID", JPushInterface.getRegistrationID(context));
				String serviceName = loadPara(appProxy, paraMap);
				if (TextUtils.isEmpty(serviceName)) {
					// Sends a null or empty name into the catch below, so it is logged and no
					// service is called.
					throw new NullPointerException();
				}
				ServiceProxyFactory.newServiceProxy(null, appProxy).invokeService(serviceName, null, paraMap);
			} catch (Exception e) {
				LogUtils.printStackTrace(e);
			}
		}
	}
}
