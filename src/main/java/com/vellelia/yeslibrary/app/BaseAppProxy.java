/*
 * Interface for app-level operations whose signatures mostly match android.content.Context and
 * Application methods, plus getResText for formatted resource text. Code that holds only the proxy
 * can reach resources, files, databases, activities, broadcasts, services and permissions through
 * it. @RequiresApi marks methods that callers may use only on the noted API level or higher.
 */
package com.vellelia.yeslibrary.app;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.UserHandle;
import android.util.AttributeSet;
import android.view.Display;

import androidx.annotation.RequiresApi;
import androidx.annotation.StringRes;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public interface BaseAppProxy {

    /**
     * Takes a string resource id and optional format arguments, with the same parameter shape as
     * getString(int, Object...).
     */
    public String getResText(@StringRes int resId, Object... formatArgs);

        /**
         * Accessors with the same signatures as the Context getters for the base context, assets,
         * resources, package manager, content resolver, main looper, application context, theme
         * and class loader.
         */
        Context getBaseContext();
        AssetManager getAssets();
        Resources getResources();
        PackageManager getPackageManager();
        ContentResolver getContentResolver();
        Looper getMainLooper();
        Context getApplicationContext();
        void setTheme(int resid);
        Resources.Theme getTheme();
        ClassLoader getClassLoader();

        /* lifecycle */
        void onCreate();
        String getPackageName();
        ApplicationInfo getApplicationInfo();
        String getPackageResourcePath();
        /**
         * onTerminate, onConfigurationChanged, onLowMemory and onTrimMemory, together with
         * onCreate above, share names and parameters with Application lifecycle callbacks.
         */
        void onTerminate();
        String getPackageCodePath();
        /**
         * As in Context, mode is a Context.MODE_* constant, and the same name returns the same
         * preferences file.
         */
        SharedPreferences getSharedPreferences(String name, int mode);
        void onConfigurationChanged(Configuration newConfig);
        /**
         * Private-file methods follow Context: openFileInput and openFileOutput throw
         * FileNotFoundException when the file cannot be opened.
         */
        FileInputStream openFileInput(String name)
                throws FileNotFoundException;
        FileOutputStream openFileOutput(String name,
                                        int mode) throws FileNotFoundException;
        void onLowMemory();
        boolean deleteFile(String name);
        File getFileStreamPath(String name);

        void onTrimMemory(int level);

        String[] fileList();
        File getFilesDir();
        /**
         * On devices below the annotated level, a forwarding call into Context would hit a missing
         * method; callers must check Build.VERSION.SDK_INT first.
         */
        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        File getNoBackupFilesDir();
        File getExternalFilesDir(String type);

        /**
         * Component callbacks registered here should be removed with unregisterComponentCallbacks
         * on the same object.
         */
        void registerComponentCallbacks(ComponentCallbacks callback);

        @RequiresApi(Build.VERSION_CODES.KITKAT)
        File[] getExternalFilesDirs(String type);
        File getObbDir();
        void unregisterComponentCallbacks(ComponentCallbacks callback);

        @RequiresApi(Build.VERSION_CODES.KITKAT)
        File[] getObbDirs();
        File getCacheDir();
        /**
         * These take Application's nested callback types, which ties this part of the interface to
         * Application rather than to a plain Context.
         */
        void registerActivityLifecycleCallbacks(
                Application.ActivityLifecycleCallbacks callback);

        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        File getCodeCacheDir();

        File getExternalCacheDir();
        void unregisterActivityLifecycleCallbacks(
                Application.ActivityLifecycleCallbacks callback);

        @RequiresApi(Build.VERSION_CODES.KITKAT)
        File[] getExternalCacheDirs();
        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        File[] getExternalMediaDirs();

        @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
        void registerOnProvideAssistDataListener(Application.OnProvideAssistDataListener callback);

        /**
         * Same call that AppProxyHelper.getSolutionPath makes on a Context to locate the MetaPath
         * directory.
         */
        File getDir(String name, int mode);
        SQLiteDatabase openOrCreateDatabase(String name,
                                            int mode, SQLiteDatabase.CursorFactory factory);
        /**
         * The overload with a DatabaseErrorHandler lets the caller decide what happens when
         * database corruption is detected.
         */
        SQLiteDatabase openOrCreateDatabase(String name,
                                            int mode, SQLiteDatabase.CursorFactory factory,
                                            DatabaseErrorHandler errorHandler);

        @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
        void unregisterOnProvideAssistDataListener(Application.OnProvideAssistDataListener callback);

        boolean deleteDatabase(String name);
        File getDatabasePath(String name);
        String[] databaseList();
        /**
         * Wallpaper methods mirror the deprecated Context ones; the setters and clearWallpaper
         * throw IOException on failure.
         */
        Drawable getWallpaper();
        Drawable peekWallpaper();
        int getWallpaperDesiredMinimumWidth();
        int getWallpaperDesiredMinimumHeight();
        void setWallpaper(Bitmap bitmap) throws IOException;
        void setWallpaper(InputStream data) throws IOException;
        void clearWallpaper() throws IOException;
        /**
         * When started from a non-activity context, Android requires FLAG_ACTIVITY_NEW_TASK on the
         * intent.
         */
        void startActivity(Intent intent);

        @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
        public void startActivity(Intent intent, Bundle options);
        void startActivities(Intent[] intents);

        @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
        public void startActivities(Intent[] intents, Bundle options);
        /**
         * Starts the activity behind an IntentSender, merging fillInIntent according to flagsMask
         * and flagsValues; throws SendIntentException if the sender was cancelled.
         */
        void startIntentSender(IntentSender intent,
                                      Intent fillInIntent, int flagsMask, int flagsValues,
                                      int extraFlags) throws IntentSender.SendIntentException;

        @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
        public void startIntentSender(IntentSender intent, Intent fillInIntent,
                                      int flagsMask, int flagsValues, int extraFlags, Bundle options)
                throws IntentSender.SendIntentException;

        void sendBroadcast(Intent intent);
        void sendBroadcast(Intent intent,
                                  String receiverPermission);

        void sendOrderedBroadcast(Intent intent,
                                  String receiverPermission);

        /**
         * Ordered delivery reaches one receiver at a time, and resultReceiver gets the final
         * result. initialCode, initialData and initialExtras seed that result.
         */
        void sendOrderedBroadcast(Intent intent,
                                  String receiverPermission, BroadcastReceiver resultReceiver,
                                  Handler scheduler, int initialCode, String initialData,
                                  Bundle initialExtras);

        /**
         * AsUser variants target the given UserHandle instead of the calling user.
         */
        @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        public void sendBroadcastAsUser(Intent intent, UserHandle user);

        @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        public void sendBroadcastAsUser(Intent intent, UserHandle user,
                                        String receiverPermission);

        @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        public void sendOrderedBroadcastAsUser(Intent intent, UserHandle user,
                                        String receiverPermission, BroadcastReceiver resultReceiver,
                                        Handler scheduler, int initialCode, String initialData,
                                        Bundle initialExtras);

        /**
         * Sticky broadcast methods mirror the deprecated Context ones.
         */
        void sendStickyBroadcast(Intent intent);

        void sendStickyOrderedBroadcast(Intent intent,
                                        BroadcastReceiver resultReceiver,
                                        Handler scheduler, int initialCode, String initialData,
                                        Bundle initialExtras);

        void removeStickyBroadcast(Intent intent);

        @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        public void sendStickyBroadcastAsUser(Intent intent, UserHandle user);

        @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        public void sendStickyOrderedBroadcastAsUser(Intent intent,
                                                     UserHandle user, BroadcastReceiver resultReceiver,
                                                     Handler scheduler, int initialCode, String initialData,
                                                     Bundle initialExtras);

        @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        public void removeStickyBroadcastAsUser(Intent intent, UserHandle user);

        /**
         * Returns the current sticky intent matching the filter, or null if there is none. Each
         * registration needs a matching unregisterReceiver.
         */
        Intent registerReceiver(BroadcastReceiver receiver,
                                       IntentFilter filter);

        Intent registerReceiver(BroadcastReceiver receiver,
                                       IntentFilter filter, String broadcastPermission,
                                       Handler scheduler);

        void unregisterReceiver(BroadcastReceiver receiver);
        /**
         * Service methods mirror Context; a bound connection must be released with unbindService
         * using the same ServiceConnection.
         */
        ComponentName startService(Intent service);
        boolean stopService(Intent service);

        boolean bindService(Intent service,
                            ServiceConnection conn, int flags);

        CharSequence getText(int resId);

        void unbindService(ServiceConnection conn);

        String getString(int resId);

        boolean startInstrumentation(ComponentName className,
                                     String profileFile,
                                     Bundle arguments);

        Object getSystemService(String name);

        @RequiresApi(Build.VERSION_CODES.M)
        public String getSystemServiceName(Class<?> serviceClass);

        String getString(int resId, Object... formatArgs);

        /**
         * check methods return PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED; enforce
         * methods throw SecurityException with the given message when access is denied.
         */
        int checkPermission(String permission, int pid, int uid);

        int checkCallingPermission(String permission);

        int checkCallingOrSelfPermission(String permission);

        @RequiresApi(Build.VERSION_CODES.M)
        public int getColor(int id);

        @RequiresApi(Build.VERSION_CODES.M)
        public int checkSelfPermission(String permission);

        void enforcePermission(String permission, int pid, int uid,
                                      String message);

        void enforceCallingPermission(String permission, String message);

        void enforceCallingOrSelfPermission(String permission,
                                            String message);

        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        public Drawable getDrawable(int id);

        /**
         * URI grants and checks take Intent.FLAG_GRANT_* values in modeFlags.
         */
        void grantUriPermission(String toPackage, Uri uri, int modeFlags);

        void revokeUriPermission(Uri uri, int modeFlags);

        int checkUriPermission(Uri uri, int pid, int uid, int modeFlags);

        @RequiresApi(Build.VERSION_CODES.M)
        ColorStateList getColorStateList(int id);

        int checkCallingUriPermission(Uri uri, int modeFlags);

        int checkCallingOrSelfUriPermission(Uri uri, int modeFlags);

        int checkUriPermission(Uri uri, String readPermission,
                               String writePermission, int pid, int uid, int modeFlags);

        void enforceUriPermission(
                Uri uri, int pid, int uid, int modeFlags, String message);

        void enforceCallingUriPermission(
                Uri uri, int modeFlags, String message);

        void enforceCallingOrSelfUriPermission(
                Uri uri, int modeFlags, String message);

        void enforceUriPermission(
                Uri uri, String readPermission, String writePermission,
                int pid, int uid, int modeFlags, String message);

        /**
         * Every TypedArray returned by these overloads should be recycled by the caller once read.
         */
        TypedArray obtainStyledAttributes(int[] attrs);

        /**
         * Throws NameNotFoundException when no package with packageName is installed.
         */
        Context createPackageContext(String packageName, int flags)
                throws PackageManager.NameNotFoundException;

        TypedArray obtainStyledAttributes(int resid,
                                                 int[] attrs)
                throws Resources.NotFoundException;

        /**
         * Returns a new Context whose resources use the override configuration, for example a
         * different locale.
         */
        @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        public Context createConfigurationContext(Configuration overrideConfiguration);

        TypedArray obtainStyledAttributes(
                AttributeSet set, int[] attrs);

        @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        public Context createDisplayContext(Display display);

        public boolean isRestricted();

        public TypedArray obtainStyledAttributes(
                AttributeSet set, int[] attrs, int defStyleAttr, int defStyleRes);

        /**
         * Typed lookup that resolves the service from its class instead of from a name string.
         */
        @RequiresApi(Build.VERSION_CODES.M)
        public <T> T getSystemService(Class<T> serviceClass);
}
