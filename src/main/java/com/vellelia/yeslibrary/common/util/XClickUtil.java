/*
 * Tells an AspectJ advice whether an intercepted click on a View repeats one made within the
 * configured interval. isFastDoubleClick finds the call's first View argument and drops expired
 * entries from a shared static map. It then reports a repeat if the method-and-view key is still
 * present; otherwise it records the current time.
 */
package com.vellelia.yeslibrary.common.util;

import android.os.SystemClock;
import android.view.View;

import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.common.exception.CoreException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * 单击判断类
 */

public final class XClickUtil {

    private static final long singleClickInterval = AppInterface.getSingleClickInterval(CoreException.context);
    /**
     * Maps a signature@viewHash key to the uptime of the last accepted click. It is guarded by the
     * class lock of the synchronized method.
     */
    private static final HashMap<String, Long> mLastClickMap = new HashMap<>();

    public synchronized static boolean isFastDoubleClick(ProceedingJoinPoint pjp) {

        View senderView = null;
        for (Object param :
                pjp.getArgs()) {
            if (param instanceof View) {
                senderView = (View) param;
                break;
            }
        }

        // Calls without a View argument are never treated as repeats.
        if (senderView == null) {
            return false;
        }

        // Uptime is monotonic, so changes to the wall clock do not affect the interval.
        long currentTimeMillis = SystemClock.uptimeMillis();

        Iterator<Map.Entry<String, Long>> mLastClickIterator = mLastClickMap.entrySet().iterator();
        while (mLastClickIterator.hasNext()) {
            Map.Entry<String, Long> next = mLastClickIterator.next();
            // Purging before the lookup lets an expired key pass. With a 500 ms interval, a click
            // at 1000 is stored. A click at 1400 then finds the key and returns true, but a click
            // at 1600 removes it and is accepted.
            if (!timeInterval(currentTimeMillis, next.getValue())) {
                mLastClickIterator.remove();
            }
        }

        final String key = getLastClickMapKey(pjp, senderView);
        if (mLastClickMap.containsKey(key)) {
            // A repeat does not refresh the stored time, so the window counts from the last
            // accepted click.
            return true;
        }
        mLastClickMap.put(key, currentTimeMillis);
        return false;
    }

    private static boolean timeInterval(long currentTimeMillis, long lastTimeMillis) {
        return Math.abs(currentTimeMillis - lastTimeMillis) < singleClickInterval;
    }

    private static String getLastClickMapKey(ProceedingJoinPoint pjp, View senderView) {
        // Keying on both the method and the view separates the same handler bound to different
        // views.
        return pjp.getSignature().toLongString() + '@' + senderView.hashCode();
    }
}
