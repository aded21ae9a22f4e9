/*
 * Decides whether the server version recorded in the app's mobile metadata is at least a required
 * version. checkVersion reads the current version through the app proxy's meta factory and turns
 * both dotted strings into comparable numbers with parse. Any version that is missing or cannot be
 * read becomes a very large value.
 */
package com.vellelia.yeslibrary.common.def;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;
import com.vellelia.yeslibrary.meta.mobiledef.MetaMobileDef;

public class ServerVersion {

    private static final double UNKNOWN_VERSION = Double.MAX_VALUE;

    /**
     * Each dotted part is weighted by a falling power of 1000, starting at 1000^3, so "2.1.3"
     * becomes 2e9 + 1e6 + 3e3 = 2001003000. A fifth part is weighted 1000^-1. Null, empty or
     * non-numeric input, such as "2.x", returns UNKNOWN_VERSION.
     */
    private static double parse(@Nullable String version) {
        try {
            if (TextUtils.isEmpty(version)) {
                return UNKNOWN_VERSION;
            }

            double nVersion = 0;
            int p = 3;
            double b = 1000;
            String[] ss = version.split("\\.");
            for (String s : ss) {
                double ss_b = Math.pow(b, p);
                nVersion += Float.valueOf(s) * ss_b;
                p--;
            }
            return nVersion;
        } catch (Exception e) {
            return UNKNOWN_VERSION;
        }
    }

    /**
     * Returns null when the meta factory has no mobile definition; parse then turns that null into
     * UNKNOWN_VERSION.
     */
    @Nullable
    private static String getCurServerVersion(IAppProxy appProxy) throws Exception {
        IMetaFactory metaFactory = appProxy.getMetaFactory();
        MetaMobileDef mobileDef = metaFactory.getMobileDef(null);
        if (mobileDef != null) {
            return mobileDef.getServerVersion();
        }
        return null;
    }

    /**
     * Returns true when the current version is at least serverVersion. An unknown current version
     * always passes, because Double.MAX_VALUE >= anything. An unknown required version fails
     * against any known current version. If reading the metadata throws, the exception is logged
     * and the method returns true.
     */
    public static boolean checkVersion(IAppProxy appProxy, String serverVersion) {
        try {
            String curServerVersion = getCurServerVersion(appProxy);
            double curVersionNum = parse(curServerVersion);
            double compareVersion = parse(serverVersion);
            return curVersionNum >= compareVersion;
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
            return true;
        }
    }
}
