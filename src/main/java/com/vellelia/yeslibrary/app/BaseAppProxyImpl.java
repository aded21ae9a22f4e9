/*
 * Forwards each Context call of the BaseAppProxy interface to the one Application held in a final
 * field. Reads, files, databases, broadcasts, services and permission checks therefore all act on
 * that application. No state is kept beyond that reference. Each forwarding method returns exactly
 * what the application returns and lets its exceptions through unchanged. The application must be
 * passed to the constructor, because the forwarding methods dereference the field on every call.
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

/**
 * Carries out BaseAppProxy on the application it wraps: each Context call goes to that application.
 * The Application lifecycle callbacks are empty here; AppProxy overrides those it needs.
 */
public abstract class BaseAppProxyImpl implements BaseAppProxy {
    /**
     * The wrapped application. It is set once and read directly by subclasses.
     */
    protected final Application context;

    protected BaseAppProxyImpl(Application context) {
        this.context = context;
    }

    /**
     * Gives the same result as getString(int, Object...). formatArgs fill the resource's format
     * specifiers; for example, "%1$d items" with 3 gives "3 items".
     */
    @Override
    public String getResText(int resId, Object... formatArgs) {
        return context.getString(resId, formatArgs);
    }

    /**
     * Returns the application's own base context, not the application itself.
     */
    @Override
    public Context getBaseContext() {
        return context.getBaseContext();
    }

    @Override
    public AssetManager getAssets() {
        return context.getAssets();
    }

    @Override
    public Resources getResources() {
        return context.getResources();
    }

    @Override
    public PackageManager getPackageManager() {
        return context.getPackageManager();
    }

    @Override
    public ContentResolver getContentResolver() {
        return context.getContentResolver();
    }

    @Override
    public Looper getMainLooper() {
        return context.getMainLooper();
    }

    @Override
    public Context getApplicationContext() {
        return context.getApplicationContext();
    }

    /**
     * Sets the theme on the application, so later getTheme, getColor, getDrawable and
     * obtainStyledAttributes calls through this proxy resolve against it.
     */
    @Override
    public void setTheme(int resid) {
        context.setTheme(resid);
    }

    @Override
    public Resources.Theme getTheme() {
        return context.getTheme();
    }

    @Override
    public ClassLoader getClassLoader() {
        return context.getClassLoader();
    }

    /**
     * Nothing is forwarded here, so calling this does not run the application's own onCreate.
     */
    @Override
    public void onCreate() {
    }

    @Override
    public String getPackageName() {
        return context.getPackageName();
    }

    @Override
    public ApplicationInfo getApplicationInfo() {
        return context.getApplicationInfo();
    }

    @Override
    public String getPackageResourcePath() {
        return context.getPackageResourcePath();
    }

    @Override
    public void onTerminate() {
    }

    @Override
    public String getPackageCodePath() {
        return context.getPackageCodePath();
    }

    /**
     * Preferences opened under the same name are shared with any other code that opens them on
     * this application.
     */
    @Override
    public SharedPreferences getSharedPreferences(String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    /**
     * Both calls use the application's private files directory. A name containing a path separator
     * is rejected, and openFileInput throws FileNotFoundException when the file is absent.
     */
    @Override
    public FileInputStream openFileInput(String name) throws FileNotFoundException {
        return context.openFileInput(name);
    }

    @Override
    public FileOutputStream openFileOutput(String name, int mode) throws FileNotFoundException {
        return context.openFileOutput(name, mode);
    }

    @Override
    public void onLowMemory() {
    }

    /**
     * Returns false when no such file exists or it cannot be removed.
     */
    @Override
    public boolean deleteFile(String name) {
        return context.deleteFile(name);
    }

    @Override
    public File getFileStreamPath(String name) {
        return context.getFileStreamPath(name);
    }

    @Override
    public void onTrimMemory(int level) {
    }

    @Override
    public String[] fileList() {
        return context.fileList();
    }

    @Override
    public File getFilesDir() {
        return context.getFilesDir();
    }

    @Override
    public File getNoBackupFilesDir() {
        return context.getNoBackupFilesDir();
    }

    /**
     * Returns null when shared storage is not available, so callers must check the result.
     */
    @Override
    public File getExternalFilesDir(String type) {
        return context.getExternalFilesDir(type);
    }

    /**
     * A callback stays registered on the application until it is unregistered with the same
     * object.
     */
    @Override
    public void registerComponentCallbacks(ComponentCallbacks callback) {
        context.registerComponentCallbacks(callback);
    }

    @Override
    public File[] getExternalFilesDirs(String type) {
        return context.getExternalFilesDirs(type);
    }

    @Override
    public File getObbDir() {
        return context.getObbDir();
    }

    @Override
    public void unregisterComponentCallbacks(ComponentCallbacks callback) {
        context.unregisterComponentCallbacks(callback);
    }

    @Override
    public File[] getObbDirs() {
        return context.getObbDirs();
    }

    /**
     * The system may delete files in this directory when storage runs low.
     */
    @Override
    public File getCacheDir() {
        return context.getCacheDir();
    }

    @Override
    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        context.registerActivityLifecycleCallbacks(callback);
    }

    @Override
    public File getCodeCacheDir() {
        return context.getCodeCacheDir();
    }

    /**
     * Returns null when external storage is unavailable.
     */
    @Override
    public File getExternalCacheDir() {
        return context.getExternalCacheDir();
    }

    @Override
    public void unregisterActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        context.unregisterActivityLifecycleCallbacks(callback);
    }

    @Override
    public File[] getExternalCacheDirs() {
        return context.getExternalCacheDirs();
    }

    @Override
    public File[] getExternalMediaDirs() {
        return context.getExternalMediaDirs();
    }

    @Override
    public void registerOnProvideAssistDataListener(Application.OnProvideAssistDataListener callback) {
        context.registerOnProvideAssistDataListener(callback);
    }

    /**
     * Creates the named directory under the app's data when it is absent.
     */
    @Override
    public File getDir(String name, int mode) {
        return context.getDir(name, mode);
    }

    /**
     * Opens the database file and creates it when missing. The errorHandler variant below lets the
     * caller decide what happens on corruption.
     */
    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        return context.openOrCreateDatabase(name, mode, factory);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        return context.openOrCreateDatabase(name, mode, factory, errorHandler);
    }

    @Override
    public void unregisterOnProvideAssistDataListener(Application.OnProvideAssistDataListener callback) {
        context.unregisterOnProvideAssistDataListener(callback);
    }

    /**
     * Returns true only when the database was deleted.
     */
    @Override
    public boolean deleteDatabase(String name) {
        return context.deleteDatabase(name);
    }

    @Override
    public File getDatabasePath(String name) {
        return context.getDatabasePath(name);
    }

    @Override
    public String[] databaseList() {
        return context.databaseList();
    }

    /**
     * The wallpaper calls act on the device's wallpaper. Setting or clearing it needs the
     * SET_WALLPAPER permission and throws IOException on failure.
     */
    @Override
    public Drawable getWallpaper() {
        return context.getWallpaper();
    }

    @Override
    public Drawable peekWallpaper() {
        return context.peekWallpaper();
    }

    @Override
    public int getWallpaperDesiredMinimumWidth() {
        return context.getWallpaperDesiredMinimumWidth();
    }

    @Override
    public int getWallpaperDesiredMinimumHeight() {
        return context.getWallpaperDesiredMinimumHeight();
    }

    @Override
    public void setWallpaper(Bitmap bitmap) throws IOException {
        context.setWallpaper(bitmap);
    }

    @Override
    public void setWallpaper(InputStream data) throws IOException {
        context.setWallpaper(data);
    }

    @Override
    public void clearWallpaper() throws IOException {
        context.clearWallpaper();
    }

    /**
     * The activity is started from an application rather than an activity, so the intent needs
     * FLAG_ACTIVITY_NEW_TASK or the platform rejects it.
     */
    @Override
    public void startActivity(Intent intent) {
        context.startActivity(intent);
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        context.startActivity(intent, options);
    }

    /**
     * Each intent in the array is subject to the same new-task rule as startActivity.
     */
    @Override
    public void startActivities(Intent[] intents) {
        context.startActivities(intents);
    }

    @Override
    public void startActivities(Intent[] intents, Bundle options) {
        context.startActivities(intents, options);
    }

    /**
     * Throws SendIntentException when the IntentSender has been cancelled.
     */
    @Override
    public void startIntentSender(IntentSender intent, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags) throws IntentSender.SendIntentException {
        context.startIntentSender(intent, fillInIntent, flagsMask, flagsValues, extraFlags);
    }

    @Override
    public void startIntentSender(IntentSender intent, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags, Bundle options) throws IntentSender.SendIntentException {
        context.startIntentSender(intent, fillInIntent, flagsMask, flagsValues, extraFlags, options);
    }

    /**
     * With receiverPermission set, only receivers holding that permission get the broadcast.
     */
    @Override
    public void sendBroadcast(Intent intent) {
        context.sendBroadcast(intent);
    }

    @Override
    public void sendBroadcast(Intent intent, String receiverPermission) {
        context.sendBroadcast(intent, receiverPermission);
    }

    /**
     * Delivered one receiver at a time in priority order. The resultReceiver, when given, gets the
     * final result on scheduler, or on the main thread when scheduler is null.
     */
    @Override
    public void sendOrderedBroadcast(Intent intent, String receiverPermission) {
        context.sendOrderedBroadcast(intent, receiverPermission);
    }

    @Override
    public void sendOrderedBroadcast(Intent intent, String receiverPermission, BroadcastReceiver resultReceiver, Handler scheduler, int initialCode, String initialData, Bundle initialExtras) {
        context.sendOrderedBroadcast(intent, receiverPermission, resultReceiver, scheduler, initialCode, initialData, initialExtras);
    }

    /**
     * The AsUser variants need system-level permission to target another user.
     */
    @Override
    public void sendBroadcastAsUser(Intent intent, UserHandle user) {
        context.sendBroadcastAsUser(intent, user);
    }

    @Override
    public void sendBroadcastAsUser(Intent intent, UserHandle user, String receiverPermission) {
        context.sendBroadcastAsUser(intent, user, receiverPermission);
    }

    @Override
    public void sendOrderedBroadcastAsUser(Intent intent, UserHandle user, String receiverPermission, BroadcastReceiver resultReceiver, Handler scheduler, int initialCode, String initialData, Bundle initialExtras) {
        context.sendOrderedBroadcastAsUser(intent, user, receiverPermission, resultReceiver, scheduler, initialCode, initialData, initialExtras);
    }

    /**
     * A sticky broadcast stays after delivery and is handed to later registerReceiver calls;
     * sending one needs the BROADCAST_STICKY permission.
     */
    @Override
    public void sendStickyBroadcast(Intent intent) {
        context.sendStickyBroadcast(intent);
    }

    @Override
    public void sendStickyOrderedBroadcast(Intent intent, BroadcastReceiver resultReceiver, Handler scheduler, int initialCode, String initialData, Bundle initialExtras) {
        context.sendStickyOrderedBroadcast(intent, resultReceiver, scheduler, initialCode, initialData, initialExtras);
    }

    @Override
    public void removeStickyBroadcast(Intent intent) {
        context.removeStickyBroadcast(intent);
    }

    @Override
    public void sendStickyBroadcastAsUser(Intent intent, UserHandle user) {
        context.sendStickyBroadcastAsUser(intent, user);
    }

    @Override
    public void sendStickyOrderedBroadcastAsUser(Intent intent, UserHandle user, BroadcastReceiver resultReceiver, Handler scheduler, int initialCode, String initialData, Bundle initialExtras) {
        context.sendStickyOrderedBroadcastAsUser(intent, user, resultReceiver, scheduler, initialCode, initialData, initialExtras);
    }

    @Override
    public void removeStickyBroadcastAsUser(Intent intent, UserHandle user) {
        context.removeStickyBroadcastAsUser(intent, user);
    }

    /**
     * Returns the current sticky intent that matches the filter, or null. The registration is tied
     * to the application, so the receiver must be unregistered through it.
     */
    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        return context.registerReceiver(receiver, filter);
    }

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, String broadcastPermission, Handler scheduler) {
        return context.registerReceiver(receiver, filter, broadcastPermission, scheduler);
    }

    /**
     * Throws IllegalArgumentException for a receiver that is not registered.
     */
    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }

    /**
     * Returns the started component, or null when no service matches.
     */
    @Override
    public ComponentName startService(Intent service) {
        return context.startService(service);
    }

    @Override
    public boolean stopService(Intent service) {
        return context.stopService(service);
    }

    /**
     * Returns true when the system is bringing the service up; conn then gets its callbacks on the
     * main thread.
     */
    @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        return context.bindService(service, conn, flags);
    }

    @Override
    public CharSequence getText(int resId) {
        return context.getText(resId);
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        context.unbindService(conn);
    }

    @Override
    public String getString(int resId) {
        return context.getString(resId);
    }

    @Override
    public boolean startInstrumentation(ComponentName className, String profileFile, Bundle arguments) {
        return context.startInstrumentation(className, profileFile, arguments);
    }

    /**
     * Returns null for a service name the platform does not know.
     */
    @Override
    public Object getSystemService(String name) {
        return context.getSystemService(name);
    }

    @Override
    public String getSystemServiceName(Class<?> serviceClass) {
        return context.getSystemServiceName(serviceClass);
    }

    @Override
    public String getString(int resId, Object... formatArgs) {
        return context.getString(resId, formatArgs);
    }

    /**
     * The check methods return PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
     * checkCallingPermission returns DENIED when no IPC call is being handled.
     */
    @Override
    public int checkPermission(String permission, int pid, int uid) {
        return context.checkPermission(permission, pid, uid);
    }

    @Override
    public int checkCallingPermission(String permission) {
        return context.checkCallingPermission(permission);
    }

    @Override
    public int checkCallingOrSelfPermission(String permission) {
        return context.checkCallingOrSelfPermission(permission);
    }

    @Override
    public int getColor(int id) {
        return context.getColor(id);
    }

    @Override
    public int checkSelfPermission(String permission) {
        return context.checkSelfPermission(permission);
    }

    /**
     * The enforce methods throw SecurityException with the given message when the check fails,
     * instead of returning a result.
     */
    @Override
    public void enforcePermission(String permission, int pid, int uid, String message) {
        context.enforcePermission(permission, pid, uid, message);
    }

    @Override
    public void enforceCallingPermission(String permission, String message) {
        context.enforceCallingPermission(permission, message);
    }

    @Override
    public void enforceCallingOrSelfPermission(String permission, String message) {
        context.enforceCallingOrSelfPermission(permission, message);
    }

    @Override
    public Drawable getDrawable(int id) {
        return context.getDrawable(id);
    }

    /**
     * Grants access to uri to another package until revokeUriPermission withdraws it.
     */
    @Override
    public void grantUriPermission(String toPackage, Uri uri, int modeFlags) {
        context.grantUriPermission(toPackage, uri, modeFlags);
    }

    @Override
    public void revokeUriPermission(Uri uri, int modeFlags) {
        context.revokeUriPermission(uri, modeFlags);
    }

    @Override
    public int checkUriPermission(Uri uri, int pid, int uid, int modeFlags) {
        return context.checkUriPermission(uri, pid, uid, modeFlags);
    }

    @Override
    public ColorStateList getColorStateList(int id) {
        return context.getColorStateList(id);
    }

    @Override
    public int checkCallingUriPermission(Uri uri, int modeFlags) {
        return context.checkCallingUriPermission(uri, modeFlags);
    }

    @Override
    public int checkCallingOrSelfUriPermission(Uri uri, int modeFlags) {
        return context.checkCallingOrSelfUriPermission(uri, modeFlags);
    }

    @Override
    public int checkUriPermission(Uri uri, String readPermission, String writePermission, int pid, int uid, int modeFlags) {
        return context.checkUriPermission(uri, readPermission, writePermission, pid, uid, modeFlags);
    }

    @Override
    public void enforceUriPermission(Uri uri, int pid, int uid, int modeFlags, String message) {
        context.enforceUriPermission(uri, pid, uid, modeFlags, message);
    }

    @Override
    public void enforceCallingUriPermission(Uri uri, int modeFlags, String message) {
        context.enforceCallingUriPermission(uri, modeFlags, message);
    }

    @Override
    public void enforceCallingOrSelfUriPermission(Uri uri, int modeFlags, String message) {
        context.enforceCallingOrSelfUriPermission(uri, modeFlags, message);
    }

    @Override
    public void enforceUriPermission(Uri uri, String readPermission, String writePermission, int pid, int uid, int modeFlags, String message) {
        context.enforceUriPermission(uri, readPermission, writePermission, pid, uid, modeFlags, message);
    }

    /**
     * The caller must recycle the returned TypedArray after use.
     */
    @Override
    public TypedArray obtainStyledAttributes(int[] attrs) {
        return context.obtainStyledAttributes(attrs);
    }

    /**
     * Throws NameNotFoundException when no such package is installed.
     */
    @Override
    public Context createPackageContext(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.createPackageContext(packageName, flags);
    }

    @Override
    public TypedArray obtainStyledAttributes(int resid, int[] attrs) throws Resources.NotFoundException {
        return context.obtainStyledAttributes(resid, attrs);
    }

    /**
     * Returns a new context whose resources follow the overriding configuration; the application
     * itself is unchanged.
     */
    @Override
    public Context createConfigurationContext(Configuration overrideConfiguration) {
        return context.createConfigurationContext(overrideConfiguration);
    }

    @Override
    public TypedArray obtainStyledAttributes(AttributeSet set, int[] attrs) {
        return context.obtainStyledAttributes(set, attrs);
    }

    @Override
    public Context createDisplayContext(Display display) {
        return context.createDisplayContext(display);
    }

    @Override
    public boolean isRestricted() {
        return context.isRestricted();
    }

    @Override
    public TypedArray obtainStyledAttributes(AttributeSet set, int[] attrs, int defStyleAttr, int defStyleRes) {
        return context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returns the service for the class, or null when the platform has none for it.
     */
    @Override
    public <T> T getSystemService(Class<T> serviceClass) {
        return context.getSystemService(serviceClass);
    }
}
