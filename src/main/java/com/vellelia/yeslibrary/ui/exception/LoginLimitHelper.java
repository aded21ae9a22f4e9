/*
 * Rate-limits failed password logins using a private SharedPreferences file named by LOGINERROR.
 * setLimit counts password failures within a sliding reset window. When the count reaches the
 * threshold from MetaMobileDef, it stores a lock-until time and shows LoginLimitDialogFgm.
 * needPopLimit throws LimitLoginException while that lock time lies in the future. When setLimit
 * is later given that exception, it shows the remaining lock time instead of counting.
 */
package com.vellelia.yeslibrary.ui.exception;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.meta.mobiledef.MetaMobileDef;
import com.vellelia.yeslibrary.proxy.NetWorkException;
import com.vellelia.yeslibrary.ui.form.internal.LoginLimitDialogFgm;

public class LoginLimitHelper {
    public static final String LOGINERROR = "LoginError";
    public static final String PASSERRORTIME = "PassErrorTime";
    private static final String PASSERRORSUM = "PassErrorSum";
    private static final String RESETTIME = "ResetTime";
    /**
     * Reset window in milliseconds: 1000 * 60 * 30 = 1,800,000, that is, 30 minutes.
     */
    private static final int reset = 1000 * 60 * 30;

    /**
     * @return 如果需要弹出提示登录限制，则返回false
     */
    static boolean setLimit(FragmentActivity context, Throwable e) throws Exception {
        // Returns true, meaning "no hint shown", when there is no mobile definition. It also
        // returns true when the error is neither a LimitLoginException nor a counted password
        // failure.
        IAppProxy appProxy = DefaultApplication.getAppProxy(context);
        SharedPreferences sp = appProxy.getContext().getSharedPreferences(LOGINERROR, Context.MODE_PRIVATE);
        MetaMobileDef mobileDef = appProxy.getAppData().getMetaFactory().getMobileDef(null);
        if(mobileDef == null){
            return true;
        }
        long currentTime = System.currentTimeMillis();
        int errorCount = mobileDef.getPassErrorCount();
        int errorTime = mobileDef.getPassEnableTime();
        if (e instanceof LimitLoginException) {
            long limit = sp.getLong(PASSERRORTIME, -1);
            popLimitHint(context, currentTime, limit);
            return false;
        }
        if (e instanceof NetWorkException) {
            NetWorkException netWorkException = (NetWorkException) e;
            // An errorCount of 0 turns counting off.
            if (netWorkException.passError() && errorCount != 0) {
                {
                    // the failure counter expires after the reset window
                    long last = sp.getLong(RESETTIME, 0);
                    // If the last failure's deadline has passed, the counter starts again from
                    // zero. Each failure then moves the deadline 30 minutes past the current time.
                    if (last < currentTime) {
                        sp.edit().remove(PASSERRORSUM).apply();
                    }
                    sp.edit().putLong(RESETTIME, currentTime + reset).apply();
                }
                int failedSum = sp.getInt(PASSERRORSUM, 0);
                failedSum++;
                sp.edit().putInt(PASSERRORSUM, failedSum).apply();
                // Example: with errorCount 3 and errorTime 60, the third failure inside the window
                // clears the counter. It stores now + 60,000 ms as the lock end and shows the hint
                // with 60,000 ms remaining.
                if (failedSum >= errorCount) {
                    sp.edit().remove(PASSERRORSUM).apply();
                    long limitTime = currentTime + errorTime * 1000;
                    sp.edit().putLong(PASSERRORTIME, limitTime).apply();
                    popLimitHint(context, currentTime, limitTime);
                    return false;
                }
            }
        }
        return true;
    }

    private static void popLimitHint(FragmentActivity context, long currentTime, long limit) {
        LoginLimitDialogFgm dialog = new LoginLimitDialogFgm();
        Bundle bundle = new Bundle();
        // The dialog receives the remaining lock time in milliseconds, not the absolute end time.
        bundle.putLong("LimitTime", limit - currentTime);
        dialog.setArguments(bundle);
        if (context != null) {
            dialog.show(context.getSupportFragmentManager(), "LoginLimit");
        }
    }

    public static void needPopLimit(IAppProxy appProxy) throws Exception {
        SharedPreferences sp = appProxy.getContext().getSharedPreferences(LOGINERROR, Context.MODE_PRIVATE);
        long currentTime = System.currentTimeMillis();
        long limit = sp.getLong(PASSERRORTIME, -1);
        // -1 is the default that means no lock was ever recorded; a stored time in the past is
        // ignored.
        if (limit != -1 && currentTime < limit) {
            throw new LimitLoginException();
        }
    }

    private static class LimitLoginException extends Exception {

    }
}
