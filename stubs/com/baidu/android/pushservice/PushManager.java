// Stand-in for com.baidu.android.pushservice.PushManager (Baidu push SDK, not served). There is no push server: binding
// gives ids derived from the app package and API key (an empty key fails with ERROR_API_KEY), tags are kept in the
// app's own preferences, and each result goes to the app's PushMessageReceiver as a broadcast.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public class PushManager {

	/** Error code of a bind with an empty API key. */
	public static final int ERROR_API_KEY = 30603;

	private static final String PREFS = "com.baidu.android.pushservice.standin";
	private static final AtomicLong REQUEST = new AtomicLong();

	public static void startWork(Context context, int loginType, String apiKey) {
		SharedPreferences prefs = prefs(context);
		Intent intent = result(context, PushMessageReceiver.METHOD_BIND);
		if (apiKey == null || apiKey.isEmpty()) {
			intent.putExtra("error_msg", ERROR_API_KEY);
		} else {
			String base = context.getPackageName() + ":" + apiKey;
			prefs.edit().putBoolean("started", true).apply();
			// The ids are the first 8, 18 and 19 hex digits of SHA-256 hashes of package and key,
			// so they are the same on every device, whereas the push service assigns each device
			// its own channel.
			intent.putExtra("app_id", digest("app:" + base).substring(0, 8));
			intent.putExtra("user_id", digest("user:" + base).substring(0, 18));
			intent.putExtra("channel_id", digest("channel:" + base).substring(0, 19));
		}
		context.sendBroadcast(intent);
	}

	public static void stopWork(Context context) {
		prefs(context).edit().putBoolean("started", false).apply();
		context.sendBroadcast(result(context, PushMessageReceiver.METHOD_UNBIND));
	}

	public static boolean isPushEnabled(Context context) {
		return prefs(context).getBoolean("started", false);
	}

	public static void setTags(Context context, List<String> tags) {
		Set<String> stored = new HashSet<>(prefs(context).getStringSet("tags", new HashSet<>()));
		ArrayList<String> ok = new ArrayList<>();
		if (tags != null) {
			for (String t : tags) {
				if (t != null && !t.isEmpty()) {
					stored.add(t);
					ok.add(t);
				}
			}
		}
		prefs(context).edit().putStringSet("tags", stored).apply();
		Intent intent = result(context, PushMessageReceiver.METHOD_SET_TAGS);
		intent.putStringArrayListExtra("success_tags", ok);
		intent.putStringArrayListExtra("fail_tags", failed(tags, ok));
		context.sendBroadcast(intent);
	}

	public static void delTags(Context context, List<String> tags) {
		Set<String> stored = new HashSet<>(prefs(context).getStringSet("tags", new HashSet<>()));
		ArrayList<String> ok = new ArrayList<>();
		if (tags != null) {
			for (String t : tags) {
				if (stored.remove(t)) {
					ok.add(t);
				}
			}
		}
		prefs(context).edit().putStringSet("tags", stored).apply();
		Intent intent = result(context, PushMessageReceiver.METHOD_DEL_TAGS);
		intent.putStringArrayListExtra("success_tags", ok);
		intent.putStringArrayListExtra("fail_tags", failed(tags, ok));
		context.sendBroadcast(intent);
	}

	public static void listTags(Context context) {
		Intent intent = result(context, PushMessageReceiver.METHOD_LIST_TAGS);
		intent.putStringArrayListExtra("tags", new ArrayList<>(prefs(context).getStringSet("tags", new HashSet<>())));
		context.sendBroadcast(intent);
	}

	private static ArrayList<String> failed(List<String> asked, List<String> ok) {
		ArrayList<String> fail = new ArrayList<>();
		if (asked != null) {
			for (String t : asked) {
				if (!ok.contains(t)) {
					fail.add(t);
				}
			}
		}
		return fail;
	}

	private static Intent result(Context context, String method) {
		Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE);
		intent.setPackage(context.getPackageName());
		intent.putExtra(PushMessageReceiver.EXTRA_METHOD, method);
		intent.putExtra("error_msg", 0);
		intent.putExtra("request_id", String.valueOf(REQUEST.incrementAndGet()));
		return intent;
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	private static String digest(String s) {
		try {
			byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : d) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
