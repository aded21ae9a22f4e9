/*
 * Static wrappers over named private SharedPreferences files: every read and write looks up the
 * file by name and then reads or changes one key, or clears the file. Writes go through apply, so
 * memory updates at once while disk is written in the background. Each put uses its own editor, so
 * separate puts are not applied as one batch.
 */
package com.vellelia.yeslibrary.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import java.util.Map;

public class SharedPreferencesUtils {
    /**
     * File and key names shared by callers; SP_NAME_SETTING is passed as spName, while
     * SP_KEY_LAST_START_ADDRESS is a key within a file.
     */
    public static final String SP_NAME_SETTING = "setting";
    public static final String SP_KEY_LAST_START_ADDRESS= "last_start_address";
    public static final String SP_VERSION_CODE= "VERSION_CODE";
    public static final String SP_NAME_IS_SHOW_TIPS = "sp_name_is_show_tips";

    /**
     * Getters return defValue when the key is absent; a key stored with another type makes the
     * platform throw ClassCastException.
     */
    public static boolean getBoolean(Context context, String spName, String key, boolean defValue) {
        return getSp(context, spName).getBoolean(key, defValue);
    }

    public static float getFloat(Context context, String spName, String key, float defValue) {
        return getSp(context, spName).getFloat(key, defValue);
    }

    public static int getInt(Context context, String spName, String key, int defValue) {
        return getSp(context, spName).getInt(key, defValue);
    }

    public static long getLong(Context context, String spName, String key, long defValue) {
        return getSp(context, spName).getLong(key, defValue);
    }

    @Nullable
    public static String getString(Context context, String spName, String key, @Nullable String defValue) {
        return getSp(context, spName).getString(key, defValue);
    }

    /**
     * The returned map belongs to SharedPreferences and must not be modified.
     */
    public static Map<String, ?> getAll(Context context, String spName) {
        return getSp(context, spName).getAll();
    }

    public static void putBoolean(Context context, String spName, String key, boolean value) {
        getSp(context, spName).edit().putBoolean(key, value).apply();
    }

    public static void putFloat(Context context, String spName, String key, float value) {
        getSp(context, spName).edit().putFloat(key, value).apply();
    }

    public static void putInt(Context context, String spName, String key, int value) {
        getSp(context, spName).edit().putInt(key, value).apply();
    }

    public static void putLong(Context context, String spName, String key, long value) {
        getSp(context, spName).edit().putLong(key, value).apply();
    }

    public static void putString(Context context, String spName, String key, String value) {
        getSp(context, spName).edit().putString(key, value).apply();
    }

    /**
     * remove and clear also use apply, so a read right after them already sees the change before
     * it reaches disk.
     */
    public static void remove(Context context, String spName, String key) {
        getSp(context, spName).edit().remove(key).apply();
    }

    public static void clear(Context context, String spName) {
        getSp(context, spName).edit().clear().apply();
    }

    private static SharedPreferences getSp(Context context, String spName) {
        // Context.getSharedPreferences caches the instance per name, so repeated lookups by the
        // helpers above return the same object.
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }
}
