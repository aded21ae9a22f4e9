package com.vellelia.yeslibrary.common.util;

import android.content.Context;
import android.os.Build;

/**
 * Tells whether the app runs in an emulator.
 */
public class CheckSimulatorHelper {

    /**
     * True when the build properties name an emulator (generic or SDK builds, goldfish/ranchu
     * hardware, known emulator makers).
     */
    public static boolean check(Context context) {
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        String model = String.valueOf(Build.MODEL);
        String hardware = String.valueOf(Build.HARDWARE);
        String product = String.valueOf(Build.PRODUCT);
        return fingerprint.startsWith("generic") || fingerprint.startsWith("unknown")
                || model.contains("google_sdk") || model.contains("Emulator") || model.contains("Android SDK built for")
                || String.valueOf(Build.MANUFACTURER).contains("Genymotion")
                || hardware.contains("goldfish") || hardware.contains("ranchu")
                || product.contains("sdk") || product.contains("emulator") || product.contains("simulator")
                || (String.valueOf(Build.BRAND).startsWith("generic") && String.valueOf(Build.DEVICE).startsWith("generic"));
    }
}
