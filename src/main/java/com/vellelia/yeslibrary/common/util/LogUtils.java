/*
 * Writes messages at verbose, debug, info, warn and error level to android.util.Log and, whenever
 * LogSvr.getInstance() returns a backend, forwards the same text prefixed with "tag: " to it. The
 * backend is looked up on every call, so one set or cleared later takes effect at once. println
 * and printStackTrace use the fixed tag, and getLogPath names the log folder under the app's files
 * directory.
 */
package com.vellelia.yeslibrary.common.util;

import android.content.Context;
import android.util.Log;

import com.vellelia.yeslibrary.common.log.ILogSvr;
import com.vellelia.yeslibrary.common.log.LogSvr;

import java.io.File;

/**
 * Logging through android.util.Log; when a backend is set in LogSvr, messages go to it as well.
 */
public class LogUtils {

    private static final String TAG = "yeslibrary";

    public static void v(String tag, String msg) {
        // String.valueOf turns a null msg into the text "null" before it reaches Log.
        Log.v(tag, String.valueOf(msg));
        ILogSvr svr = LogSvr.getInstance();
        if (svr != null) {
            // Verbose is forwarded at debug level, the same as d.
            svr.debug(tag + ": " + msg);
        }
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
        ILogSvr svr = LogSvr.getInstance();
        if (svr != null) {
            svr.debug(tag + ": " + msg);
        }
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
        ILogSvr svr = LogSvr.getInstance();
        if (svr != null) {
            svr.info(tag + ": " + msg);
        }
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
        ILogSvr svr = LogSvr.getInstance();
        if (svr != null) {
            svr.warn(tag + ": " + msg);
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
        ILogSvr svr = LogSvr.getInstance();
        if (svr != null) {
            svr.error(tag + ": " + msg, null);
        }
    }

    public static void println() {
        println("");
    }

    public static void println(Object msg) {
        i(TAG, String.valueOf(msg));
    }

    public static void printStackTrace(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
        ILogSvr svr = LogSvr.getInstance();
        if (svr != null) {
            // Only an Exception is passed on as the cause; an Error or other Throwable reaches the
            // backend as its text alone.
            svr.error(String.valueOf(e), e instanceof Exception ? (Exception) e : null);
        }
    }

    /**
     * The folder log files are kept in (it need not exist).
     */
    public static File getLogPath(Context context) {
        return new File(context.getFilesDir(), "log");
    }
}
