/*
 * Contract for launcher-specific implementations that set an app icon's badge count and report
 * which launchers they support.
 */
package com.vellelia.yeslibrary.badgelibrary;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public interface Badger {
    /**
     * Failures are reported by throwing ShortcutBadgeException rather than by a return value.
     */
    void executeBadge(Context context, ComponentName componentName, int count) throws ShortcutBadgeException;

    List<String> getSupportLaunchers();
}
