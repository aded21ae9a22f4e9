/*
 * Holds session and configuration state for the app: login state, ticket and client IDs, user
 * identity, locale and time zone, server address, timeout, keys, network status, metadata factory
 * and cookies. It also offers a generic key-value store through get and put. LangContextWrapper
 * reads getLanguage, getCountry and getMetaFactory from it to decide whether a context's locale
 * must change. It only changes the locale when both language and country are non-empty.
 */
package com.vellelia.yeslibrary.app;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.meta.factory.IMetaFactory;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface IAppData {

    String BOUNDARY = "-------yigo-mobile-attach-request";

    String CONFIG_NAME = "Config.md5";

    String DOWNLOAD_META_LIST = "DownloadMeta.list";

    boolean isLogin();

    void setLogin(boolean isLogin);

    /**
     * sessionInfo may be null; defaultUserCode must not be.
     */
    void setSessionInfo(@Nullable JSONObject sessionInfo, @NonNull String defaultUserCode);

    void logout();

    int getTicketID();

    void setTicketID(int ticket);

    String getTempClientID();

    void setTempClientID(String clientId);

    long getClusterID();

    void setClusterID(long cluster);

    String getClientID();

    void setClientID(@NonNull String clientId);

    String getUserCode();

    String getUserName();

    long getUserID();

    long getGuestUserID();

    int getMode();

    void setMode(int mode);

    String getLocale();

    void setLocale(String locale);

    void restoreSavedLocale();

    void saveLocale(String locale);

    String getLanguage();

    String getCountry();

    String getTimeZone();

    void setTimeZone(String timeZone);

    String getTime();

    void setTime(String Time);

    boolean isNeedCheckFingerprint();

    void setNeedCheckFingerprint(boolean isNeedCheckFingerprint);

    Map<String, Object> getSessionParas();

    void setSessionParas(Map<String, Object> para);

    Object get(String key);

    void put(String key, Object value);

    Date getLoginTime();

    IMetaFactory getMetaFactory();

    void setMetaFactory(IMetaFactory factory);

    String getUrl();

    void setUrl(String url);

    int getTimeout();

    void setTimeout(int timeout);

    String getAppKey();

    void setAppKey(String key);

    String getPublicKey();

    void setPublicKey(String publicKey);

    String getName();

    /**
     * 网络状况
     *
     * @return code
     */
    int getNetWorkStatus();

    /**
     * 设置网络状况
     *
     * @param status 网络状况
     */
    void setNetWorkStatus(int status);

    /**
     * Declares a checked Exception, so every caller must handle a failed encryption.
     */
    String encryptByPublic(String data, String key) throws Exception;

    Map<String, Object> getLocationPara();

    AppEventManagerImpl getAppEventManager();

    RootData getRootData();

    String getMd5();

    void setMd5(String md5);

    boolean isLocalMode();

    void setLocalMode(boolean isLocalMode);

    List<String> getCookies();

    /**
     * The list may be null, so implementations must accept a missing cookie list.
     */
    void addCookies(@Nullable List<String> cookies);
}
