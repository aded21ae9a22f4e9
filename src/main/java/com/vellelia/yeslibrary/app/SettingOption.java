/*
 * Static actions that each clear or toggle one piece of app state: the log directory, the stored
 * MD5 preferences together with the solution directory, cached images, the current login, and
 * whether error dialogs show details.
 */
package com.vellelia.yeslibrary.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.vellelia.yeslibrary.common.util.FileHelper;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.form.internal.component.image.ImageLoader;

import java.io.File;

public class SettingOption {
    public static void deleteLogFile(Context context) {
        File parent = LogUtils.getLogPath(context);
        if (parent != null) {
            FileHelper.deleteFile(parent);
        }
    }

    public static void clearMate(Context context) {
        SharedPreferences metaMD5 = context.getSharedPreferences("Config.md5", Context.MODE_PRIVATE);
        // The preferences are emptied before the solution directory is deleted; apply writes the
        // change in the background.
        metaMD5.edit().clear().apply();
        FileHelper.deleteFile(AppProxyHelper.getSolutionPath(context));
    }

    public static void clearCacheImage(Context context) {
        ImageLoader.clearCacheImage(context);
    }

    public static void logout(Context context) {
        // When there is no app data there is no session to end, and the call does nothing.
        IAppData dataContext = DefaultApplication.getAppProxy(context).getAppData();
        if (dataContext != null) {
            dataContext.logout();
        }
    }

    public static void errorInformation(Context context) {
        // Flips a global flag on each call, so two calls restore the previous setting; the context
        // is not used.
        DialogHelper.SHOW_DETAIL = !DialogHelper.SHOW_DETAIL;
    }
}
