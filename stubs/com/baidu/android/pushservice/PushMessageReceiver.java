// Stand-in for com.baidu.android.pushservice.PushMessageReceiver (Baidu push SDK, not served): receives what
// PushManager reports, as broadcasts of ACTION_RECEIVE to the app's own package, and hands each to its method.
// A notification from the push service arrives the same way (method METHOD_NOTIFICATION_ARRIVED, extras title,
// description, custom_content); a click on it as ACTION_NOTIFICATION_CLICK with the same extras.
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public abstract class PushMessageReceiver extends BroadcastReceiver {

	public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
	static final String EXTRA_METHOD = "method";
	static final String METHOD_BIND = "method_bind";
	static final String METHOD_UNBIND = "method_unbind";
	static final String METHOD_SET_TAGS = "method_set_tags";
	static final String METHOD_DEL_TAGS = "method_del_tags";
	static final String METHOD_LIST_TAGS = "method_listtags";
	static final String METHOD_NOTIFICATION_ARRIVED = "method_notification_arrived";
	static final String ACTION_NOTIFICATION_CLICK = "com.baidu.android.pushservice.action.notification.CLICK";

	public abstract void onBind(Context context, int errorCode, String appid, String userId, String channelId,
			String requestId);

	public abstract void onUnbind(Context context, int errorCode, String requestId);

	public abstract void onSetTags(Context context, int errorCode, List<String> successTags, List<String> failTags,
			String requestId);

	public abstract void onDelTags(Context context, int errorCode, List<String> successTags, List<String> failTags,
			String requestId);

	public abstract void onListTags(Context context, int errorCode, List<String> tags, String requestId);

	/**
	 * onReceive here never calls this, so no pass-through message ever arrives; in the SDK the
	 * push service delivers such messages to it.
	 */
	public abstract void onMessage(Context context, String message, String customContentString);

	public abstract void onNotificationArrived(Context context, String title, String description,
			String customContentString);

	public abstract void onNotificationClicked(Context context, String title, String description,
			String customContentString);

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null && ACTION_NOTIFICATION_CLICK.equals(intent.getAction())) {
			onNotificationClicked(context, intent.getStringExtra("title"), intent.getStringExtra("description"),
					intent.getStringExtra("custom_content"));
		}
		if (intent == null || !ACTION_RECEIVE.equals(intent.getAction())) {
			return;
		}
		String method = intent.getStringExtra(EXTRA_METHOD);
		int error = intent.getIntExtra("error_msg", 0);
		String requestId = intent.getStringExtra("request_id");
		if (METHOD_BIND.equals(method)) {
			onBind(context, error, intent.getStringExtra("app_id"), intent.getStringExtra("user_id"),
					intent.getStringExtra("channel_id"), requestId);
		} else if (METHOD_UNBIND.equals(method)) {
			onUnbind(context, error, requestId);
		} else if (METHOD_SET_TAGS.equals(method)) {
			onSetTags(context, error, list(intent, "success_tags"), list(intent, "fail_tags"), requestId);
		} else if (METHOD_DEL_TAGS.equals(method)) {
			onDelTags(context, error, list(intent, "success_tags"), list(intent, "fail_tags"), requestId);
		} else if (METHOD_LIST_TAGS.equals(method)) {
			onListTags(context, error, list(intent, "tags"), requestId);
		} else if (METHOD_NOTIFICATION_ARRIVED.equals(method)) {
			onNotificationArrived(context, intent.getStringExtra("title"), intent.getStringExtra("description"),
					intent.getStringExtra("custom_content"));
		}
	}

	private static List<String> list(Intent intent, String key) {
		ArrayList<String> l = intent.getStringArrayListExtra(key);
		return l == null ? new ArrayList<>() : l;
	}
}
