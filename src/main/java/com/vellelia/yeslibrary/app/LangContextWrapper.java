/*
 * Applies the app's configured language and country to Android contexts. wrap returns a wrapper
 * over a context whose configuration carries that locale. setLocale updates the resources of a
 * context and of its application context. Both act only when needRefreshLocale reports that
 * multi-language is enabled in the metadata and the system language is not used. getConfig also
 * yields null when language or country is empty or the current locale already matches.
 */
package com.vellelia.yeslibrary.app;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;
import com.vellelia.yeslibrary.meta.util.MetaUtil;

import java.util.Locale;

public class LangContextWrapper extends ContextWrapper {

    public LangContextWrapper(Context base) {
        super(base);
    }

    /**
     * Always returns a new wrapper, even when the locale needs no change.
     */
    public static ContextWrapper wrap(Context context) {
        IAppData data = getAppData(context);
        if (needRefreshLocale(data)) {
            Configuration config = getConfig(data, context);
            if (config != null) {
                // From API 17, createConfigurationContext returns a separate context and leaves
                // the original resources alone. Older versions update the shared Resources in
                // place.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    context = context.createConfigurationContext(config);
                } else {
                    Resources resources = context.getResources();
                    resources.updateConfiguration(config, resources.getDisplayMetrics());
                }
            }
        }
        return new LangContextWrapper(context);
    }

    /**
     * 刷新context语言
     *
     * @param context context
     * @return 如果不满足刷新条件返回false，成功返回 true
     */
    public static boolean setLocale(Context context) {
        IAppData data = getAppData(context);
        if (!needRefreshLocale(data)) {
            return false;
        }
        // The return value reflects only the given context. The application context is updated as
        // well, but its result is ignored, and it is skipped when it is the same object.
        boolean ret = setContextLocale(data, context);
        Context application = context.getApplicationContext();
        if (application != context) {
            setContextLocale(data, application);
        }
        return ret;
    }

    @Nullable
    private static Configuration getConfig(IAppData data, Context context) {
        String language = data.getLanguage();
        String country = data.getCountry();
        if (!TextUtils.isEmpty(language) && !TextUtils.isEmpty(country)) {
            // The current configuration is copied so every other field keeps its value. For
            // example, with system zh_CN and data en/US, the copy gets en_US.
            Configuration config = new Configuration(context.getResources().getConfiguration());
            Locale sysLocale;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                sysLocale = config.getLocales().get(0);
            } else {
                sysLocale = config.locale;
            }
            // The comparison ignores case, so a system en_US with data "EN"/"us" needs no change
            // and getConfig returns null.
            if (!sysLocale.getLanguage().equalsIgnoreCase(language) || !sysLocale.getCountry().equalsIgnoreCase(country)) {
                Locale locale = new Locale(language, country);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    config.setLocale(locale);
                } else {
                    config.locale = locale;
                }
                return config;
            }
        }
        return null;
    }

    private static boolean setContextLocale(IAppData data, Context context) {
        Configuration config = getConfig(data, context);
        if (config != null) {
            Resources resources = context.getResources();
            resources.updateConfiguration(config, resources.getDisplayMetrics());
            return true;
        }
        return false;
    }


    private static IAppData getAppData(Context context) {
        return DefaultApplication.getAppProxy(context).getAppData();
    }

    /**
     * Any exception while reading the metadata is logged and treated as no refresh. Before the
     * metadata is loaded (application and first activities) there is no factory and no refresh.
     */
    private static boolean needRefreshLocale(IAppData data) {
        try {
            IMetaFactory factory = data.getMetaFactory();
            // A null factory means the metadata is not loaded yet, so this returns false.
            return factory != null && MetaUtil.isEnableMultiLang(factory) && !MetaUtil.isSysLanguage(factory);
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
        }
        return false;
    }
}
