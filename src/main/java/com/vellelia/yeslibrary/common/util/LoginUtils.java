package com.vellelia.yeslibrary.common.util;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.app.AppInnerInterface;
import com.vellelia.yeslibrary.app.IAppData;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.struct.rights.RightsProvider;
import com.vellelia.yeslibrary.proxy.IServiceProxy;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;

import java.util.Map;

import org.json.JSONObject;

/**
 * Login, guest login, login without check, single login and logout against the current service
 * proxy. A successful result is stored in IAppData; a user login also marks the app as logged in
 * and sends the AFTER_LOGIN local broadcast.
 */
public class LoginUtils {

    /**
     * Token handed to the app by another app (SplashActivity's "loginToken" extra). It is used once
     * by singleLogin.
     */
    @Nullable
    private static volatile String singleLoginToken;

    /**
     * Set by logout and by a failed login without check: the next request first logs in without
     * check to get a new session.
     */
    private static volatile boolean needRetryLoginWithoutCheck = false;

    public static void setSingleLoginToken(@Nullable String token) {
        singleLoginToken = token;
    }

    public static boolean isNeedRetryLoginWithoutCheck() {
        return needRetryLoginWithoutCheck;
    }

    /**
     * @return true when the server returned a session
     */
    public static boolean login(IAppProxy appProxy, String user, String password, long role, long clusterID,
                                String validateCode) throws Exception {
        IAppData data = appProxy.getAppData();
        IServiceProxy service = ServiceProxyFactory.newServiceProxy(null, appProxy);
        JSONObject result = service.login(user, password, data.getMode(), role, clusterID, data.getTempClientID(),
                validateCode, "", data.getTicketID(), null);
        return onLogin(appProxy, result, user, clusterID);
    }

    public static boolean guestLogin(IAppProxy appProxy, String user, String password, long role, long clusterID,
                                     String validateCode, Map<String, Object> customParas) throws Exception {
        IAppData data = appProxy.getAppData();
        IServiceProxy service = ServiceProxyFactory.newServiceProxy(null, appProxy);
        JSONObject result = service.guestLogin(user, password, data.getMode(), role, clusterID, data.getTempClientID(),
                validateCode, "", data.getTicketID(), null, customParas);
        return onLogin(appProxy, result, user, clusterID);
    }

    /**
     * Opens a session without user and password. The app is not marked as logged in.
     */
    public static void loginWithoutCheck(IAppProxy appProxy) throws Exception {
        // Cleared first: the request below must not come back here.
        needRetryLoginWithoutCheck = false;
        IAppData data = appProxy.getAppData();
        try {
            IServiceProxy service = ServiceProxyFactory.newServiceProxy(null, appProxy);
            JSONObject result = service.loginWithoutCheck(data.getMode(), data.getClusterID(), data.getTempClientID(),
                    "", data.getTicketID(), null);
            if (result != null) {
                data.setSessionInfo(result, "");
            }
        } catch (Exception e) {
            needRetryLoginWithoutCheck = true;
            throw e;
        }
    }

    /**
     * Logs in with the stored single-login token, if there is one.
     *
     * @return true when a login with the token was done
     */
    public static boolean singleLogin(IAppProxy appProxy) throws Exception {
        String token = singleLoginToken;
        if (TextUtils.isEmpty(token)) {
            return false;
        }
        singleLoginToken = null;
        IServiceProxy service = ServiceProxyFactory.newServiceProxy(null, appProxy);
        JSONObject result = service.singleLogin(token);
        return onLogin(appProxy, result, "", appProxy.getAppData().getClusterID());
    }

    /**
     * Ends the session on the server and locally. The next request logs in without check.
     */
    public static void logout(IAppProxy appProxy) throws Exception {
        try {
            ServiceProxyFactory.newServiceProxy(null, appProxy).logout();
        } finally {
            appProxy.getAppData().logout();
            needRetryLoginWithoutCheck = true;
        }
    }

    /**
     * Tells the after-login receivers (push plug-ins) that a user is logged in.
     */
    public static void afterLogin(IAppProxy appProxy) {
        appProxy.sendLocalBroadcast(new Intent(AppInnerInterface.ACTION_AFTER_LOGIN));
    }

    /**
     * Called by IAppProxy.clear(). The single-login token stays: it is set before the start-up
     * clears the app and is used after it.
     */
    public static void clear() {
        needRetryLoginWithoutCheck = false;
    }

    private static boolean onLogin(IAppProxy appProxy, @Nullable JSONObject result, String user, long clusterID)
            throws Exception {
        if (result == null) {
            return false;
        }
        IAppData data = appProxy.getAppData();
        data.setSessionInfo(result, user);
        data.setClusterID(clusterID);
        data.setLogin(true);
        // The new user's entry rights, for entry lists to read from the cache.
        new RightsProvider(appProxy).getEntryRights();
        afterLogin(appProxy);
        return true;
    }
}
