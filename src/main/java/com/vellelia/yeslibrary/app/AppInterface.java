/*
 * Static entry point that host code uses to start and reset the library, read settings from the
 * manifest meta-data, open forms, read and write shared root data, log in and ask the server for
 * its time. Most methods forward to AppInnerInterface, AppVersionUpdateHelper, LoginUtils or the
 * IAppProxy that DefaultApplication.getAppProxy returns for the context, so all of them share that
 * proxy's app data. Every meta-data getter goes through getMetaValue and falls back to a
 * caller-given default when the key is absent or the lookup fails. The INIT_ codes, the two extra
 * names and the Parcelable InitProgress describe the steps and progress of initialization.
 */
package com.vellelia.yeslibrary.app;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.vellelia.yeslibrary.app.coreservice.AppVersionUpdateHelper;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.common.util.LoginUtils;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.proxy.Request;
import com.vellelia.yeslibrary.ui.base.IForm;

import java.util.Map;

import org.json.JSONObject;

@SuppressWarnings("unused")
final public class AppInterface {
  /**
   * Scan screen that opens a form from a scanned address (set by the barcode plug-in); null when
   * none is registered.
   */
  @Nullable
  public static Class<? extends Activity> formBarCodePreviewClass;
  /**
   * Screen that shows a local file, given as the "filePath" extra (set by the file preview
   * plug-in); null when none is registered, and attachments then open in another app.
   */
  @Nullable
  public static Class<? extends Activity> filePreviewClass;

  /**
   * Extra name under which one of the INIT_ codes is carried.
   */
  @NonNull
  public static final String EXTRA_INIT_CODE = "InitCode";
  /**
   * Extra name for the payload that goes with an init code, such as an InitProgress.
   */
  @NonNull
  public static final String EXTRA_INIT_RESULT = "InitResult";

  /**
   * Init codes run from -1 to 5, and each value is distinct, so a receiver can switch on them;
   * INIT_ERROR is the only negative one.
   */
  public static final int INIT_ERROR = -1;
  public static final int INIT_PROGRESS = 0;
  public static final int INIT_MAIN = 1;
  public static final int INIT_CHECK_VERSION = 2;
  public static final int INIT_DOWNLOAD_APK = 3;
  public static final int INIT_CLEAR = 4;
  public static final int INIT_DOWNLOAD_APK_PROGRESS = 5;

  /**
   * Hands the receiver to AppInnerInterface, which decides how it is registered for init events.
   */
  public static void registerInitReceiver(Context context, BroadcastReceiver broadcastReceiver) {
    AppInnerInterface.registerInitReceiver(context, broadcastReceiver);
  }

  /**
   * Full form of initMain; the shorter overloads below fill in defaults and call the same inner
   * method.
   */
  public static void initMain(Context context, @NonNull String url, int timeout, @Nullable Boolean localMode, boolean initStartForm, @Nullable String appKey) {
    AppInnerInterface.initMain(context, url, timeout, localMode, initStartForm, appKey);
  }

  /**
   * Same as the six-argument form, with appKey passed as null.
   */
  public static void initMain(Context context, @NonNull String url, int timeout, @Nullable Boolean localMode, boolean initStartForm) {
    AppInnerInterface.initMain(context, url, timeout, localMode, initStartForm, null);
  }

  /**
   * initStartForm defaults to true and appKey to null.
   */
  public static void initMain(Context context, @NonNull String url, int timeout, @Nullable Boolean localMode) {
    AppInnerInterface.initMain(context, url, timeout, localMode, true, null);
  }

  /**
   * Passes a null localMode, not false, along with initStartForm true and a null appKey.
   */
  public static void initMain(Context context, @NonNull String url, int timeout) {
    AppInnerInterface.initMain(context, url, timeout, null, true, null);
  }

  public static void checkVersion(Context context) {
    AppVersionUpdateHelper.checkVersion(context);
  }

  public static void downloadApk(Context context) {
    AppVersionUpdateHelper.downloadApk(context);
  }

  public static void clear(Context context) {
    AppInnerInterface.clear(context);
  }

  /**
   * def is returned only when getMetaValue yields null; any value that is present, whatever its
   * type, goes through TypeConvertor.toString.
   */
  public static String getMetaStringValue(Context context, String metaKey, String def) {
    Object metaValue = getMetaValue(context, metaKey);
    return null == metaValue ? def : TypeConvertor.toString(metaValue);
  }

  /**
   * A present value is converted with TypeConvertor.toInteger, so def applies only to a missing
   * key or a failed lookup.
   */
  public static int getMetaIntValue(Context context, String metaKey, int def) {
    Object metaValue = getMetaValue(context, metaKey);
    return null == metaValue ? def : TypeConvertor.toInteger(metaValue);
  }

  /**
   * Boolean counterpart of the getters above; def is used only when getMetaValue returns null.
   */
  public static boolean getMetaBooleanValue(Context context, String metaKey, boolean def) {
    Object metaValue = getMetaValue(context, metaKey);
    return null == metaValue ? def : TypeConvertor.toBoolean(metaValue);
  }

  /**
   * Reads one key from the application's own meta-data bundle, and returns null for every failure
   * path so the typed getters fall back to their defaults.
   */
  @Nullable
  private static Object getMetaValue(Context context, String metaKey) {
    // A null context or key returns null before PackageManager is touched.
    if (context == null || metaKey == null) {
      return null;
    }
    Object value = null;
    try {
      PackageManager packageManager = context.getPackageManager();
      ApplicationInfo applicationInfo =
          packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
      // ApplicationInfo.metaData is null when the manifest declares no meta-data at all, so both
      // null checks are needed before calling get.
      Bundle metaData = (null != applicationInfo) ? applicationInfo.metaData : null;
      if (null != metaData) {
        value = metaData.get(metaKey);
      }
    } catch (Exception e) {
      LogUtils.printStackTrace(e);
    }
    return value;
  }

  private static final String META_URL = "com_vellelia_yeslibrary_URL";

  /**
   * Returns an empty string, not null, when no URL is configured.
   */
  public static String getURL(Context context) {
    return getMetaStringValue(context, META_URL, "");
  }

  private static final String META_GUIDE_IMAGES = "com_vellelia_yeslibrary_GUIDE_IMAGES";

  /**
   * A missing or empty value gives null, not an empty array. Otherwise the value is split on
   * commas: "a.png,b.png" gives two entries, and "a.png," gives one, because String.split drops
   * trailing empty strings.
   */
  @Nullable
  public static String[] getGuideImages(Context context) {
    String value = getMetaStringValue(context, META_GUIDE_IMAGES, "");
    return TextUtils.isEmpty(value) ? null : value.split(",");
  }

  private static final String META_APP_KEY = "com_vellelia_yeslibrary_APP_KEY";

  public static String getAppKey(Context context) {
    return getMetaStringValue(context, META_APP_KEY, "");
  }

  private static final String META_LOCAL_META_FILE = "com_vellelia_yeslibrary_LOCAL_META_FILE";

  public static String getLocalMetaFile(Context context) {
    return getMetaStringValue(context, META_LOCAL_META_FILE, "");
  }

  private static final String META_CA_CERTIFICATE_FILE = "com_vellelia_yeslibrary_CA_CERTIFICATE_FILE";

  public static String getCACertificateFile(Context context) {
    return getMetaStringValue(context, META_CA_CERTIFICATE_FILE, "");
  }

  private static final String META_WEB_SOCKET_PORT = "com_vellelia_yeslibrary_WEB_SOCKET_PORT";

  /**
   * Returns -1 when no port is configured.
   */
  public static int getWebSocketPort(Context context) {
    return getMetaIntValue(context, META_WEB_SOCKET_PORT, -1);
  }

  private static final String META_LOCAL_MODE = "com_vellelia_yeslibrary_LOCAL_MODE";

  public static boolean localMode(Context context) {
    return getMetaBooleanValue(context, META_LOCAL_MODE, false);
  }

  private static final String META_NOT_RUN_IN_SIMULATOR = "com_vellelia_yeslibrary_NOT_RUN_IN_SIMULATOR";

  public static boolean notRunInSimulator(Context context) {
    return getMetaBooleanValue(context, META_NOT_RUN_IN_SIMULATOR, false);
  }

  private static final String META_NOT_RUN_IN_ROOT = "com_vellelia_yeslibrary_NOT_RUN_IN_ROOT";

  public static boolean notRunInRoot(Context context) {
    return getMetaBooleanValue(context, META_NOT_RUN_IN_ROOT, false);
  }

  private static final String META_SINGLE_CLICK_INTERVAL = "com_vellelia_yeslibrary_SINGLE_CLICK_INTERVAL";

  /**
   * Defaults to 500 when the key is absent.
   */
  public static int getSingleClickInterval(Context context) {
    return getMetaIntValue(context, META_SINGLE_CLICK_INTERVAL, 500);
  }

  private static final String META_BACKGROUND_SHOW_TOAST = "com_vellelia_yeslibrary_BACKGROUND_SHOW_TOAST";

  /**
   * AppProxy.showBackgroundToast reads this flag each time an activity stops or is destroyed.
   */
  public static boolean backgroundShowToast(Context context) {
    return getMetaBooleanValue(context, META_BACKGROUND_SHOW_TOAST, false);
  }

  private static final String META_CAN_NOT_SCREENSHOT = "com_vellelia_yeslibrary_CAN_NOT_SCREENSHOT";

  /**
   * AppProxy.onActivityCreated reads this flag for every new activity and sets FLAG_SECURE on its
   * window when it is true.
   */
  public static boolean canNotScreenshot(Context context) {
    return getMetaBooleanValue(context, META_CAN_NOT_SCREENSHOT, false);
  }

  public static IntentFilter newAfterLoginIntentFilter() {
    return AppInnerInterface.newAfterLoginIntentFilter();
  }

  /**
   * Parcelable progress record of a text message with a maximum and a current value.
   */
  public static class InitProgress implements Parcelable {

    @Override
    public int describeContents() {
      return 0;
    }

    /**
     * Writes the message, then maxProgress, then currentProgress; CREATOR must read the fields in
     * this same order, or they come back swapped.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(message);
      dest.writeInt(maxProgress);
      dest.writeInt(currentProgress);
    }

    @NonNull
    public String message;
    public int maxProgress;
    public int currentProgress;

    public InitProgress(@NonNull String message, int maxProgress, int currentProgress) {
      this.message = message;
      this.maxProgress = maxProgress;
      this.currentProgress = currentProgress;
    }

    /**
     * Android looks up a Parcelable's creator through a static field that must be named CREATOR.
     */
    public static final Parcelable.Creator<InitProgress> CREATOR = new Parcelable.Creator<InitProgress>() {

      @Override
      public InitProgress createFromParcel(Parcel source) {
        String message = source.readString();
        int maxProgress = source.readInt();
        int currentProgress = source.readInt();
        return new InitProgress(message, maxProgress, currentProgress);
      }

      @Override
      public InitProgress[] newArray(int size) {
        return new InitProgress[size];
      }
    };

  }

  /**
   * Raw Class type, so any class can be stored here; when it is null, startLaunchActivity falls
   * back to LaunchActivity.
   */
  @Nullable
  public static Class launchActivityClass = null;

  /**
   * FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance of the launch activity to the front
   * of its task instead of stacking a new one.
   */
  public static void startLaunchActivity(Context context) {
    context.startActivity(
        new Intent(context, null == launchActivityClass ? LaunchActivity.class : launchActivityClass)
            .setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
    );
  }

  public static void setFormInfo(@NonNull Intent intent, @NonNull IForm form) {
    AppInnerInterface.setFormInfo(intent, form);
  }

  public static Intent showForm(Context context, @NonNull String key, @Nullable Map<String, Object> paras, boolean startForm) throws Exception {
    return AppInnerInterface.showForm(context, key, paras, startForm);
  }

  /**
   * The one-argument overload passes no paras and startForm false.
   */
  @WorkerThread
  public static Intent showFormByUrl(Context context, @NonNull String url) throws Exception {
    return showFormByUrl(context, url, null, false);
  }

  @WorkerThread
  public static Intent showFormByUrl(Context context, @NonNull String url, @Nullable Map<String, Object> paras, boolean startForm) throws Exception {
    return AppInnerInterface.showFormByUrl(context, url, paras, startForm);
  }

  public static Intent openForm(Context context, @NonNull String key, long oid, @Nullable Map<String, Object> paras, boolean startForm) throws Exception {
    return AppInnerInterface.openForm(context, key, oid, paras, startForm);
  }

  /**
   * Reads straight from the root data of the shared app data, the same store that pushRootPara
   * writes.
   */
  public static Object getRootPara(Context context, String key) {
    return DefaultApplication.getAppProxy(context).getAppData().getRootData().get(key);
  }

  public static void pushRootPara(Context context, String key,Object value) {
    DefaultApplication.getAppProxy(context).getAppData().getRootData().put(key,value);
  }

  /**
   * Checks with containsKey, so a key that is present but mapped to null returns null, and only an
   * absent key returns the fallback value.
   */
  public static Object getPara(Context context, String key, Object value) {
    RootData rootData = DefaultApplication.getAppProxy(context).getAppData().getRootData();
    return rootData.containsKey(key) ? rootData.get(key) : value;
  }

  /**
   * Passes the signal to the app event manager owned by the shared app data.
   */
  public static void sendSignal(Context context, String value) {
    DefaultApplication.getAppProxy(context).getAppData().getAppEventManager().sendSignal(value);
  }

  public static void setSessionInfo(Context context, JSONObject jsonObject, String userCode) {
    DefaultApplication.getAppProxy(context).getAppData().setSessionInfo(jsonObject,userCode);
  }

  public static String getClientID(Context context) {
    return DefaultApplication.getAppProxy(context).getAppData().getClientID();
  }

  public static String getUserCode(Context context) {
    return DefaultApplication.getAppProxy(context).getAppData().getUserCode();
  }

  public static long getGuestUserID(Context context) {
    return DefaultApplication.getAppProxy(context).getAppData().getGuestUserID();
  }

  public static final String EXTRA_LOGIN_TOKEN = "loginToken";

  /**
   * Exceptions from LoginUtils.login reach the caller unchanged.
   */
  public static void login(Context context, String user, String pass, long role, long clusterID, String validateCode) throws Exception {
    LoginUtils.login(DefaultApplication.getAppProxy(context), user, pass, role, clusterID, validateCode);
  }

  public static void guestLogin(Context context, String user, String pass, long role, long clusterID, String validateCode, Map<String, Object> map) throws Exception {
    LoginUtils.guestLogin(DefaultApplication.getAppProxy(context), user, pass, role, clusterID, validateCode, map);
  }

  /**
   * Sends service DateService with cmd ServerDate to the app URL at path "/servlet". The (long)
   * cast on the returned Object needs a Long: any other type throws ClassCastException, and null
   * throws NullPointerException.
   */
  public static long serverDate(Context context) throws Exception {
    IAppProxy app = DefaultApplication.getAppProxy(context);
    Request request = new Request(app, app.getAppData().getUrl(), "/servlet");
    return (long) request.doRequest(
        new Object[][]{
            {"service", "DateService"},
            {"cmd", "ServerDate"}
        }
    );
  }
}
