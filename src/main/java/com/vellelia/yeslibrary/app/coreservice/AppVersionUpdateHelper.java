/*
 * Checks whether a newer app build exists and downloads it, reporting through local broadcasts.
 * checkVersion and downloadApk only start YigoCoreService with an InitCode. CheckVersionRunnable
 * fetches a properties file to AppVersion.cfg in the external cache and compares its
 * CurrentVersion with the installed version code. DownloadApkRunnable needs that file to still
 * exist, which is true only after a check that reported true. It reuses a cached APK in ApkCache
 * when its MD5 matches AppMD5, or downloads and verifies a new one, then broadcasts a URI to it.
 * Both runnables share these two cache locations and clear stale entries through
 * deleteDownloadApk.
 */
package com.vellelia.yeslibrary.app.coreservice;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppInnerInterface;
import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.HttpURLDownload;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.app.MD5Helper;
import com.vellelia.yeslibrary.common.util.FileHelper;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;
import com.vellelia.yeslibrary.meta.mobiledef.MetaMobileDef;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class AppVersionUpdateHelper {
    public static void checkVersion(Context context) {
        Intent intent = new Intent(context, YigoCoreService.class);
        intent.putExtra("InitCode", AppInterface.INIT_CHECK_VERSION);
        context.startService(intent);

    }

    public static void downloadApk(Context context) {
        Intent intent = new Intent(context, YigoCoreService.class);
        intent.putExtra("InitCode", AppInterface.INIT_DOWNLOAD_APK);
        context.startService(intent);
    }

    /**
     * Property keys in the version file; getProperty first tries each with the package name as
     * prefix.
     */
    private static final String PROPERTY_CURRENT_VERSION = "CurrentVersion";
    private static final String PROPERTY_APP_PATH = "AppPath";
    private static final String PROPERTY_APP_MD5 = "AppMD5";

    /**
     * Also acts as the download's progress listener, so byte counts become
     * INIT_DOWNLOAD_APK_PROGRESS broadcasts.
     */
    static class DownloadApkRunnable implements Runnable, HttpURLDownload.ProgressListener {
        private final Context context;
        private int max;

        DownloadApkRunnable(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            InputStream in = null;
            try {
                File versionFile = getAppVersionFile(context);
                // A false check result deletes the version file, so a download is only possible
                // after a check that found a newer version.
                if(!versionFile.exists()){
                    throw new RuntimeException(context.getString(R.string.DownloadApkWithoutCheckVersion));
                }
                in = new FileInputStream(versionFile);
                Properties properties = new Properties();
                properties.load(in);

                String curVersionStr = getProperty(context, properties, PROPERTY_CURRENT_VERSION);
                String appPath = getProperty(context, properties, PROPERTY_APP_PATH);
                String md5 = getProperty(context, properties, PROPERTY_APP_MD5);
                if (TextUtils.isEmpty(curVersionStr) || TextUtils.isEmpty(appPath) || TextUtils.isEmpty(md5)) {
                    throw new RuntimeException(context.getString(R.string.VersionFileError));
                }

                long curVersion = Long.parseLong(curVersionStr);
                // The name encodes the target version, e.g. package com.x and version 42 give
                // ApkCache/com.x_build_42.apk.
                File f = new File(getDownloadApkParentFile(context), getDownloadApkFileName(context, curVersion));
                // A cached file whose MD5 differs is removed so the next step downloads it again.
                if (f.exists() && !md5.equalsIgnoreCase(MD5Helper.getMD5(f))) {
                    FileHelper.deleteFile(f);
                }

                if (!f.exists()) {
                    HttpURLDownload download = newHttpURLDownload(context, appPath);
                    download.doRequest(f,this);

                    // The downloaded file must also match AppMD5, or the download counts as
                    // failed.
                    if (!f.exists() || !md5.equalsIgnoreCase(MD5Helper.getMD5(f))) {
                        throw new IOException(context.getString(R.string.message_download_apk_failed));
                    }
                }

                Intent intent = AppInnerInterface.newInitReceiverIntent();
                intent.putExtra("InitCode", AppInterface.INIT_DOWNLOAD_APK);
                Uri uri;
                if (Build.VERSION.SDK_INT >= 24) {
                    uri = FileProvider.getUriForFile(context, AppProxyHelper.getFileProviderAuthority(context), f);
                } else {
                    uri = Uri.parse("file://" + f.getAbsolutePath());
                }
                intent.putExtra("InitResult", uri);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            } catch (Exception e) {
                // On any failure the whole ApkCache directory is removed, because version and MD5
                // are passed as null.
                deleteDownloadApk(context);
                AppInnerInterface.catchInitErrorIntent(context, e);
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                } catch (Exception e) {
                    LogUtils.printStackTrace(e);
                }
            }
        }

        @Override
        public void max(int max) {
            // Kept so that each later progress call can compute a percentage against it.
            this.max = max;
            sendResult(max, 0);
        }

        @Override
        public void progress(int progress) {
            sendResult(max, progress);
        }

        private void sendResult(int max, int progress) {
            Intent intent = AppInnerInterface.newInitReceiverIntent();
            intent.putExtra("InitCode", AppInterface.INIT_DOWNLOAD_APK_PROGRESS);
            // Percentage uses a long product so large sizes don't overflow int, e.g. 512000 of
            // 2048000 gives 25.
            String str = context.getString(R.string.message_download_apk, (int) (100L * progress / max));
            intent.putExtra("InitResult", new AppInterface.InitProgress(str,max,progress));
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }


    static class CheckVersionRunnable implements Runnable {
        private final Context context;

        CheckVersionRunnable(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            InputStream in = null;
            Long curVersion = null;
            String md5 = null;
            try {
                IAppProxy appProxy = DefaultApplication.getAppProxy(context);
                IMetaFactory metaFactory = appProxy.getMetaFactory();
                MetaMobileDef mobileDef = metaFactory.getMobileDef(null);
                // A missing mobile definition or an empty version path means no update, which also
                // clears both cache locations.
                if (mobileDef == null) {
                    sendResultFalse();
                    return;
                }
                String path = mobileDef.getVersionPath();
                if (TextUtils.isEmpty(path)) {
                    sendResultFalse();
                    return;
                }

                File f = getAppVersionFile(context);
                HttpURLDownload download = newHttpURLDownload(context, path);
                // Overwrites any earlier AppVersion.cfg, so a download always uses the latest
                // check result.
                download.doRequest(f);

                in = new FileInputStream(f);
                Properties properties = new Properties();
                properties.load(in);

                String curVersionStr = getProperty(context, properties, PROPERTY_CURRENT_VERSION);
                String appPath = getProperty(context, properties, PROPERTY_APP_PATH);
                md5 = getProperty(context, properties, PROPERTY_APP_MD5);

                if (TextUtils.isEmpty(curVersionStr) || TextUtils.isEmpty(appPath) || TextUtils.isEmpty(md5)) {
                    throw new RuntimeException(context.getString(R.string.VersionFileError));
                }

                curVersion = Long.parseLong(curVersionStr);
                long appVersion = AppProxyHelper.getVersionCode(context);
                // An update is offered only when the installed code is strictly lower than the
                // file's version.
                if (appVersion < curVersion) {
                    sendResult(true, curVersion, md5);
                } else {
                    sendResultFalse();
                }
            } catch (Exception e) {
                // If the failure came before parsing, curVersion and md5 are null and the whole
                // APK cache is removed.
                deleteDownloadApk(context, curVersion, md5);
                deleteAppVersionFile();
                AppInnerInterface.catchInitErrorIntent(context, e);
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                } catch (Exception e) {
                    LogUtils.printStackTrace(e);
                }
            }
        }

        private void sendResultFalse() {
            sendResult(false, null, null);
        }

        /**
         * Keeps only a cached APK matching this version and MD5 (all are deleted when either is
         * null). A false result also removes the version file so downloadApk cannot proceed.
         */
        private void sendResult(boolean result, @Nullable Long version, @Nullable String md5) {
            deleteDownloadApk(context, version, md5);
            if (!result) {
                deleteAppVersionFile();
            }

            Intent intent = AppInnerInterface.newInitReceiverIntent();
            intent.putExtra("InitCode", AppInterface.INIT_CHECK_VERSION);
            intent.putExtra("InitResult", result);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }

        private void deleteAppVersionFile() {
            try {
                File f = getAppVersionFile(context);
                if (f.exists()) {
                    FileHelper.deleteFile(f);
                }
            } catch (Exception e) {
                LogUtils.printStackTrace(e);
            }
        }
    }

    private static File getAppVersionFile(Context context) {
        return new File(context.getExternalCacheDir(),"AppVersion.cfg");
    }

    private static File getDownloadApkParentFile(Context context) {
        return new File(context.getExternalCacheDir(), "ApkCache");
    }

    private static String getDownloadApkFileName(Context context, long appVersion) {
        return context.getPackageName() + "_build_" + appVersion + ".apk";
    }


    private static HttpURLDownload newHttpURLDownload(Context context, String path) throws Exception {
        IAppProxy appProxy = DefaultApplication.getAppProxy(context);
        // Avoids a doubled or missing slash: "/app.cfg" is joined with "/bin", "app.cfg" with
        // "/bin/".
        String bin = path.charAt(0) == '/' ? "/bin" : "/bin/";
        return new HttpURLDownload(appProxy.getAppData().getUrl(), bin, path);
    }

    @Nullable
    private static String getProperty(Context context, Properties properties, String key) {
        // A package-specific key such as com.x.CurrentVersion takes precedence over the plain
        // CurrentVersion.
        String value = properties.getProperty(context.getPackageName() + "." + key);
        if (value == null) {
            value = properties.getProperty(key);
        }
        return value;
    }

    private static void deleteDownloadApk(Context context) {
        deleteDownloadApk(context, null, null);
    }

    private static void deleteDownloadApk(Context context, @Nullable Long version, @Nullable String md5) {
        try {
            File downloadApkFile = getDownloadApkParentFile(context);
            if (downloadApkFile.exists()) {
                // With a known version and MD5, every entry is deleted except the one whose name
                // and checksum both match. Otherwise the directory itself is deleted.
                if (version != null && !TextUtils.isEmpty(md5) && downloadApkFile.isDirectory()) {
                    String fileName = getDownloadApkFileName(context, version);
                    for (File f : downloadApkFile.listFiles()) {
                        if (!fileName.equals(f.getName()) || !md5.equalsIgnoreCase(MD5Helper.getMD5(f))) {
                            FileHelper.deleteFile(f);
                        }
                    }
                } else {
                    FileHelper.deleteFile(downloadApkFile);
                }
            }
        } catch (Exception e) {
            // Cleanup failures are only logged so they never replace the error being reported.
            LogUtils.printStackTrace(e);
        }
    }

}
