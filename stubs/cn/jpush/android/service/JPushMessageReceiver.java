// Stand-in for cn.jpush.android.service.JPushMessageReceiver (JPush Android SDK, not served): receives
// what JPushInterface reports, as broadcasts of ACTION_RECEIVE_MESSAGE to the app's own package.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import cn.jpush.android.api.JPushMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

	public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
	public static final String EXTRA_OPERATION = "operation";
	public static final String OPERATION_TAG = "tag";

	public void onTagOperatorResult(Context context, JPushMessage message) {
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null || !ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) {
			return;
		}
		// Only tag results are dispatched; the SDK's receiver also reports messages, notifications
		// and registration.
		if (OPERATION_TAG.equals(intent.getStringExtra(EXTRA_OPERATION))) {
			ArrayList<String> tags = intent.getStringArrayListExtra("tags");
			onTagOperatorResult(context, new JPushMessage(intent.getIntExtra("error_code", 0), intent.getIntExtra("sequence", 0),
					tags == null ? null : new LinkedHashSet<>(tags)));
		}
	}
}
