/*
 * Static startup steps for YigoCoreService. The bundled meta archive is unpacked only into an
 * empty solution directory. Meta files are updated through UpdateCallable. appStartInit installs a
 * global meta factory and resets the app proxy's data with URL, timeout, locale and time zone.
 * createStartForm builds the solution's start form, and getMD5 parses a text list of path and
 * checksum pairs into a sorted map.
 */
package com.vellelia.yeslibrary.app.coreservice;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.IAppData;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.common.util.ZipUtils;
import com.vellelia.yeslibrary.meta.factory.DefaultMetaFactory;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;
import com.vellelia.yeslibrary.meta.factory.MetaFactory;
import com.vellelia.yeslibrary.meta.solution.MetaSolution;
import com.vellelia.yeslibrary.meta.util.MetaUtil;
import com.vellelia.yeslibrary.proxy.IServiceProxy;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;
import com.vellelia.yeslibrary.proxy.encrypt.DefaultEncryptFactory;
import com.vellelia.yeslibrary.proxy.encrypt.EncryptFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.exception.ViewException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

class CoreServiceUtils {
    /**
     * Sets up the encryption factory and the global meta factory, and preloads entities before the
     * app proxy is reset and refilled.
     */
    static void appStartInit(YigoCoreService context, String url, int timeout) throws Exception {
        EncryptFactory.setInstance(new DefaultEncryptFactory());
        File root = AppProxyHelper.getSolutionPath(context);
        DefaultMetaFactory metaFactory = new DefaultMetaFactory(root.getPath());
        MetaFactory.setGlobalInstance(metaFactory);
        metaFactory.init();
        metaFactory.preLoadEntity();

        IAppProxy appProxy = DefaultApplication.getAppProxy(context);
        // clear() resets local mode, which InitRunnable has already set for this start.
        boolean localMode = appProxy.getAppData().isLocalMode();
        appProxy.clear();

        IAppData data = appProxy.getAppData();
        // Restores the local mode that clear() just reset.
        data.setLocalMode(localMode);
        data.setUrl(url);
        data.setTimeout(timeout);

        Locale l = Locale.getDefault();
        // The locale becomes language-country, e.g. "zh-CN"; an empty country yields "en-".
        String locale = l.getLanguage() + "-" + l.getCountry();
        data.setLocale(locale);

        // A saved locale replaces the device one only when multiple languages are enabled and the
        // system language is not being followed.
        if (MetaUtil.isEnableMultiLang(metaFactory) && !MetaUtil.isSysLanguage(metaFactory)) {
            data.restoreSavedLocale();
        }
        data.setTimeZone(TimeZone.getDefault().getID());
        data.setMetaFactory(metaFactory);

        appProxy.getResourceManager().init();

        IServiceProxy proxy = ServiceProxyFactory.newServiceProxy(null, appProxy);
        // A fresh service proxy with no form supplies the temporary client ID stored for later
        // requests.
        data.setTempClientID(proxy.getTempClientID());
    }

    static void checkAndUpdateMetaFiles(YigoCoreService context, @Nullable ProgressPublish publish, String url) throws Exception {
        // Runs the update synchronously on the calling thread, with 30 * 1000 passed as the
        // timeout.
        UpdateCallable update = new UpdateCallable(context, publish, url, 30 * 1000);
        update.call();
    }

    @NonNull
    static IForm createStartForm(YigoCoreService context) throws Exception {
        IAppProxy appProxy = DefaultApplication.getAppProxy(context);
        IMetaFactory metaFactory = appProxy.getMetaFactory();
        MetaSolution metaSolution = metaFactory.getSolution();
        String startForm = metaSolution.getStartForm(context);
        if (!TextUtils.isEmpty(startForm)) {
            return appProxy.newForm(startForm, null, null);
        }
        String appKey = appProxy.getAppData().getAppKey();
        // No configured start form is an error naming the app key.
        throw new ViewException(ViewException.NO_START_FORM, new ErrorInfo(R.string.NoStartForm,appKey));
    }

    static void decompressMetaFile(YigoCoreService context, ProgressPublish publishProgress) throws Exception {
        String name = AppInterface.getLocalMetaFile(context);
        File f = AppProxyHelper.getSolutionPath(context);
        // Unpacks only when the solution directory is missing, unreadable or empty and a local
        // meta asset is named, so existing files are never overwritten.
        if ((f == null || f.list() == null || f.list().length == 0) && !TextUtils.isEmpty(name)) {
            publishProgress.publishMessage(context.getResources().getString(R.string.init_decompress_local_meta));
            InputStream zipFile = context.getAssets().open(name);
            ZipUtils.decompressZip2File(zipFile, f);
            ProcessZipMeta processZipMeta = new ProcessZipMeta(context);
            processZipMeta.call();
        }
    }

    /**
     * Each line has the form path*md5, e.g. "meta\a.xml * abc1" becomes key "meta/a.xml" with
     * value "abc1" where the separator is '/'. Lines without exactly one '*' are skipped. A
     * missing file yields an empty map, and a read error is logged and returns what was parsed so
     * far.
     */
    static Map<String,String> getMD5(File f){
        TreeMap<String,String> map = new TreeMap<>();
        if(f.exists()) {
            BufferedReader buffered = null;
            try {
                InputStream in = new FileInputStream(f);
                InputStreamReader reader = new InputStreamReader(in);
                buffered = new BufferedReader(reader);
                String str;
                // Reading stops at the first empty line as well as at end of file.
                while (!TextUtils.isEmpty(str = buffered.readLine())) {
                    String[] arr = str.split("\\*");
                    if (arr.length == 2) {
                        // 可能会存在\和/同时存在的情况，所以替换为统一的分隔符
                        map.put(arr[0].trim().replace('\\',File.separatorChar), arr[1].trim());
                    }
                }
            } catch (Exception e) {
                LogUtils.printStackTrace(e);
            } finally {
                try {
                    if (buffered != null) {
                        buffered.close();
                    }
                } catch (Exception e) {
                    LogUtils.printStackTrace(e);
                }
            }
        }
        return map;
    }

}
