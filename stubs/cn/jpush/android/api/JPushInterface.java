// Stand-in for cn.jpush.android.api.JPushInterface (JPush Android SDK, not served). There is no push
// server: the registration ID is derived from the app package and its JPUSH_APPKEY meta-data (empty without a key),
// tags and the stopped flag are kept in the app's own preferences, and each tag result goes to the app's
// JPushMessageReceiver as a broadcast.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import cn.jpush.android.service.JPushMessageReceiver;

public class JPushInterface {

	private static final String PREFS = "cn.jpush.android.standin";

	public static String getRegistrationID(Context context) {
		String key = appKey(context);
		if (key == null || key.isEmpty()) {
			return "";
		}
		// This is the first 18 hex digits of a SHA-256 of package and key, so every device gets
		// the same ID; in the SDK the server assigns each device its own ID.
		return digest(context.getPackageName() + ":" + key).substring(0, 18);
	}

	public static void setTags(Context context, int sequence, Set<String> tags) {
		Set<String> stored = new HashSet<>();
		if (tags != null) {
			stored.addAll(tags);
		}
		prefs(context).edit().putStringSet("tags", stored).apply();
		// Every tag result reports error code 0 whatever the tags are, while the SDK can report
		// failures through that code.
		send(context, sequence, stored);
	}

	public static void deleteTags(Context context, int sequence, Set<String> tags) {
		Set<String> stored = new HashSet<>(prefs(context).getStringSet("tags", new HashSet<>()));
		if (tags != null) {
			stored.removeAll(tags);
		}
		prefs(context).edit().putStringSet("tags", stored).apply();
		send(context, sequence, tags);
	}

	public static void getAllTags(Context context, int sequence) {
		send(context, sequence, prefs(context).getStringSet("tags", new HashSet<>()));
	}

	public static void stopPush(Context context) {
		prefs(context).edit().putBoolean("stopped", true).apply();
	}

	public static void resumePush(Context context) {
		prefs(context).edit().putBoolean("stopped", false).apply();
	}

	public static boolean isPushStopped(Context context) {
		return prefs(context).getBoolean("stopped", false);
	}

	private static void send(Context context, int sequence, Set<String> tags) {
		Intent intent = new Intent(JPushMessageReceiver.ACTION_RECEIVE_MESSAGE);
		intent.setPackage(context.getPackageName());
		intent.putExtra(JPushMessageReceiver.EXTRA_OPERATION, JPushMessageReceiver.OPERATION_TAG);
		intent.putExtra("error_code", 0);
		intent.putExtra("sequence", sequence);
		intent.putStringArrayListExtra("tags", tags == null ? new ArrayList<>() : new ArrayList<>(tags));
		context.sendBroadcast(intent);
	}

	private static String appKey(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			return info.metaData == null ? null : info.metaData.getString("JPUSH_APPKEY");
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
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
