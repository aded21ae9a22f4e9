package com.vellelia.yeslibrary.badgelibrary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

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
        receiver.onReceive(app, new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED"));
        receiver.onReceive(app, new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED"));

        List<Integer> counts = new ArrayList<>();
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(sent.getAction())) {
                assertEquals("com.vellelia.yeslibrary.app.SplashActivity", sent.getStringExtra("badge_count_class_name"));
                counts.add(sent.getIntExtra("badge_count", 0));
            }
        }
        assertEquals("[1, 2]", counts.toString());
    }
}
