/*
 * Each push-notification arrival, whether handed straight to the receiver or sent as a broadcast
 * to the receiver the manifest declares, must lead to one badge-count broadcast, with counts
 * climbing 1 then 2 over two arrivals. Both tests read those broadcasts back from the Robolectric
 * shadow of the application through one shared helper, which also checks the activity class each
 * broadcast names.
 */
package com.vellelia.yeslibrary.badgelibrary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.jpush.JPushReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Arriving push notifications raise the launcher badge by one each. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class ShortcutBadgerTest {

    @Test
    public void eachArrivedNotificationCountsOneMore() {
        Application app = RuntimeEnvironment.getApplication();
        JPushReceiver receiver = new JPushReceiver();
        // onReceive is called directly with no looper idle, so the counts asserted below show that
        // the badge broadcasts are sent during these two calls.
        receiver.onReceive(app, new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED"));
        receiver.onReceive(app, new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED"));
        assertEquals("[1, 2]", badgeCounts(app));
    }

    @Test
    public void baiduNotificationsReachTheBadgeThroughTheManifestReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 2; i++) {
            // setPackage limits delivery to this app's own receivers; only the title extra changes
            // between the two passes.
            app.sendBroadcast(new Intent("com.baidu.android.pushservice.action.RECEIVE").setPackage(app.getPackageName())
                    .putExtra("method", "method_notification_arrived").putExtra("title", "Order " + i));
        }
        // Broadcasts sent through the application are delivered on the main looper, so idling it
        // runs both deliveries before the counts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[1, 2]", badgeCounts(app));
    }

    /**
     * Returns the badge_count of every recorded badge-update broadcast in send order, as a list
     * string such as [1, 2]. A missing extra reads as 0, and each such broadcast must name the
     * splash activity as its badged class. The recorded intents also include the push intents the
     * test itself sent, and the action check skips them.
     */
    private static String badgeCounts(Application app) {
        List<Integer> counts = new ArrayList<>();
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(sent.getAction())) {
                assertEquals("com.vellelia.yeslibrary.app.SplashActivity", sent.getStringExtra("badge_count_class_name"));
                counts.add(sent.getIntExtra("badge_count", 0));
            }
        }
        return counts.toString();
    }
}
