/*
 * Holds push registration state for the whole process in one shared instance created by
 * PushHelper.getInstance. Requests made through PushHelper store a one-shot callback here. The
 * broadcast receiver later hands the service's answer to onBind or setTagList. These record the
 * result, fire the stored callback with either the value or an exception carrying the message for
 * the error code, and then clear it. AfterLoginReceiver reads isbind and channelId to skip
 * registration when the device is already bound.
 */
package com.vellelia.yeslibrary.baidupush;

import android.util.SparseArray;

import java.util.List;

public class PushCore {
    /**
     * Pairs of Baidu push error code and message text. A code that is not listed looks up as null
     * in array, giving an exception with no message.
     */
    public static final Object[][] errorMSG = {
            {10001, "当前网络不可用， 请检查网络"},
            {10002, "服务不可用，连接 server 失败"},
            {10003, "服务不可用， 503 错误"},
            {10101, "应用集成方式错误， 请检查各项声明和权限定义"},
            {20001, "未知错误"},
            {30600, "服务端内部出现错误"},
            {30601, "非法函数请求， 请检查您的请求内容"},
            {30602, "请求参数错误，请检查您的参数"},
            {30603, "非法构造请求， 服务端验证失败"},
            {30605, "请求的数据在服务端不存在"},
            {30608, "绑定关系不存在或未找到"},
            {30609, "一个百度账户绑定设备超出个数限制(多台设备登录同一个百度账户)"},
            {30612, "百度账户绑定应用时被禁止，需要白名单授权"}
    };

    /**
     * Filled from errorMSG in the static block below, so onBind and setTagList can look up a
     * message directly by code.
     */
    static final SparseArray<String> array = new SparseArray<String>(errorMSG.length);

    boolean isbind = false;
    String appid;
    String userId;
    /**
     * Starts as an empty string rather than null, so GetChannelID returns an empty string before
     * any bind.
     */
    String channelId = "";
    String requestId;

    PushCallback<String> channelIdCallback;
    PushCallback<List<String>> tagsCallback;
    List<String> tagList;

    static {
        for (Object[] error : errorMSG) {
            array.put((Integer) error[0], (String) error[1]);
        }
    }

    /**
     * Assigned only through PushHelper.getInstance.
     */
    static PushCore pushCore;

    public String getRequestId() {
        return requestId;
    }

    public void onBind(int errorCode, String appid, String userId, String channelId, String requestId) {
        if (checkError(errorCode)) {
            if (channelIdCallback != null) {
                channelIdCallback.callback(null, new RuntimeException(array.get(errorCode)));
                // Cleared after firing, so each stored callback runs at most once, and a later
                // bind event with no new request fires nothing.
                channelIdCallback = null;
            }
        } else {
            this.channelId = channelId;
            this.appid = appid;
            this.userId = userId;
            if (channelIdCallback != null) {
                channelIdCallback.callback(channelId, null);
                channelIdCallback = null;
            }
            // Set only on success; a failed bind leaves the earlier channel ID and flag as they
            // were.
            isbind = true;
        }
    }

    public void onUnBind(String requestId) {
        this.requestId = requestId;
        isbind = false;
    }

    public String getAppid() {
        return appid;
    }

    public String getUserId() {
        return userId;
    }

    public String getChannelId() {
        return channelId;
    }

    public PushCallback<String> getChannelIdCallback() {
        return channelIdCallback;
    }

    public void setChannelIdCallback(PushCallback<String> channelIdCallback) {
        this.channelIdCallback = channelIdCallback;
    }

    public PushCallback<List<String>> getTagsCallback() {
        return tagsCallback;
    }

    public void setTagsCallback(PushCallback<List<String>> tagsCallback) {
        this.tagsCallback = tagsCallback;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public void setTagList(int errorCode, List<String> tagList) {
        if (checkError(errorCode)) {
            if (tagsCallback != null) {
                tagsCallback.callback(null, new RuntimeException(array.get(errorCode)));
                tagsCallback = null;
            }
        } else {
            this.tagList = tagList;
            if (tagsCallback != null) {
                tagsCallback.callback(tagList, null);
                tagsCallback = null;
            }
        }
    }

    /**
     * Any nonzero code counts as an error. For example, 30602 fails the callback with its listed
     * message, while 0 is success.
     */
    private boolean checkError(int errorCode) {
        if (errorCode != 0) {
            return true;
        }
        return false;
    }
}
