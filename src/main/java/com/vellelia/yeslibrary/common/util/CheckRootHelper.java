package com.vellelia.yeslibrary.common.util;

import android.os.Build;

import java.io.File;

/**
 * Tells whether the device is rooted.
 */
public class CheckRootHelper {

    private static final String[] SU_PATHS = { "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su", "/su/bin/su" };

    /**
     * True for a build signed with test keys or when an su binary is present.
     */
    public static boolean check() {
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
