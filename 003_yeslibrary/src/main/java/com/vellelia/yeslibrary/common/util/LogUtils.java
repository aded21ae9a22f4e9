package com.vellelia.yeslibrary.common.util;

import android.content.Context;
import android.util.Log;

import java.io.File;

/**
 * Logging through android.util.Log.
 */
public class LogUtils {

	private static final String TAG = "yeslibrary";

	public static void v(String tag, String msg) {
		Log.v(tag, String.valueOf(msg));
	}

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void w(String tag, String msg) {
		Log.w(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void println() {
		Log.i(TAG, "");
	}

	public static void println(Object msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void printStackTrace(Throwable e) {
		Log.e(TAG, String.valueOf(e), e);
	}

	/**
	 * The folder log files are kept in (it need not exist).
	 */
	public static File getLogPath(Context context) {
		return new File(context.getFilesDir(), "log");
	}
}
