package com.vellelia.yeslibrary.badgelibrary;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import com.vellelia.yeslibrary.common.util.LogUtils;

import java.util.Collections;
import java.util.List;

/**
 * Sets the number on the app's launcher icon. Each arriving notification adds one to the count kept
 * in the app's preferences, and the count goes to the launcher through a Badger.
 */
public final class ShortcutBadger {
    private static final String PREFERENCES = "shortcut_badger";
    private static final String KEY_COUNT = "count";

    private ShortcutBadger() {
    }

    /**
     * Adds one to the badge count and shows it. Returns the new count, or -1 when the launcher
     * could not take it.
     */
    public static int applyCount(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        int count = preferences.getInt(KEY_COUNT, 0) + 1;
        preferences.edit().putInt(KEY_COUNT, count).apply();
        try {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (launchIntent == null || launchIntent.getComponent() == null) {
                throw new ShortcutBadgeException("No launcher activity in " + context.getPackageName());
            }
            findBadger(context).executeBadge(context, launchIntent.getComponent(), count);
            return count;
        } catch (ShortcutBadgeException e) {
            LogUtils.printStackTrace(e);
            return -1;
        }
    }

    /**
     * The home launcher's own badger where one is known; otherwise the broadcast that launchers
     * with badge support listen for.
     */
    private static Badger findBadger(Context context) {
        Badger[] badgers = {new DefaultBadger()};
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = context.getPackageManager().resolveActivity(home, 0);
        String launcher = (info == null || info.activityInfo == null) ? null : info.activityInfo.packageName;
        for (Badger badger : badgers) {
            if (badger.getSupportLaunchers().contains(launcher)) {
                return badger;
            }
        }
        return badgers[0];
    }

    private static class DefaultBadger implements Badger {
        private static final String ACTION = "android.intent.action.BADGE_COUNT_UPDATE";

        @Override
        public void executeBadge(Context context, ComponentName componentName, int count) {
            Intent intent = new Intent(ACTION);
            intent.putExtra("badge_count", count);
            intent.putExtra("badge_count_package_name", componentName.getPackageName());
            intent.putExtra("badge_count_class_name", componentName.getClassName());
            context.sendBroadcast(intent);
        }

        @Override
        public List<String> getSupportLaunchers() {
            return Collections.emptyList();
        }
    }
}
