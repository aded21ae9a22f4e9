/*
 * Handles JPush notification broadcasts. A received notification updates the launcher badge, and
 * an opened notification starts the app's launch activity when the app is not in the foreground. A
 * null intent, an empty action or any other action is ignored.
 */
package com.vellelia.yeslibrary.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.badgelibrary.ShortcutBadger;

public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }

        switch (action) {
            case "cn.jpush.android.intent.NOTIFICATION_RECEIVED"://消息到达,需要加入角标
                ShortcutBadger.applyCount(context);
                break;
            case "cn.jpush.android.intent.NOTIFICATION_OPENED":
                IAppProxy appProxy = DefaultApplication.getAppProxy(context);
                // When the app is already in the foreground, opening a notification starts
                // nothing.
                if(!appProxy.isForeground()){
                    Intent launchIntent = context.getPackageManager()
                            .getLaunchIntentForPackage(context.getPackageName());
                    // The package manager may return no launch intent; in that case nothing is
                    // started.
                    if (launchIntent != null) {
                        context.startActivity(launchIntent);
                    }
                }
                break;
        }
    }
}
