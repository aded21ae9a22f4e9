/*
 * Static entry points over the Baidu PushManager that share one PushCore. startPush and listTags
 * store a callback in PushCore before calling the service, so the answer delivered to
 * BDPushMessageReceiver can complete it. stopPush, setTags and deleteTags simply forward the call.
 */
package com.vellelia.yeslibrary.baidupush;

import android.content.Context;

import com.baidu.android.pushservice.PushManager;
import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.common.util.LogUtils;

import java.util.List;

public class PushHelper {
    public static final String META_KEY = "com.vellelia.yeslibrary.baidupush.API_KEY";

    /**
     * Creates the single PushCore on first use; the context argument is not used.
     */
    public static PushCore getInstance(Context context) {
        if (PushCore.pushCore == null) {
            PushCore.pushCore = new PushCore();
        }
        return PushCore.pushCore;
    }

    /**
     * manifest中的声明的key
     *
     * <meta-data android:name="com.vellelia.yeslibrary.baidupush.API_KEY" android:value="***"/>
     *
     * @param pushCallback 注册状态回调
     */
    public static void startPush(Context context, PushCallback<String> pushCallback) {
        // The API key comes from the manifest meta-data named META_KEY, with an empty string when
        // it is absent.
        String api_key = AppInterface.getMetaStringValue(context, META_KEY, "");
        PushCore pushCore = PushHelper.getInstance(context);
        // Stored before startWork is called so the callback is in place when the bind event
        // reaches onBind. A callback still waiting is replaced and never fires.
        pushCore.setChannelIdCallback(pushCallback);
        try {
            PushManager.startWork(context, 0,
                    api_key);
        } catch (Exception e) {
            // Failures thrown by startWork are only logged, so the stored callback then stays
            // pending.
            LogUtils.printStackTrace(e);
        }
    }

    /**
     * 停止百度推送服务
     */
    public static void stopPush(Context context) {
        PushManager.stopWork(context);
    }

    /**
     * 删除一组tags
     */
    public static void deleteTags(Context context, List<String> tags) {
        PushManager.delTags(context, tags);
    }

    /**
     * 获取tag列表
     */
    public static void listTags(Context context, PushCallback<List<String>> pushCallback) {
        PushCore pushCore = PushHelper.getInstance(context);
        // Replaces any pending tag callback, so with two overlapping ListPushTags calls only the
        // later one is answered.
        pushCore.setTagsCallback(pushCallback);
        PushManager.listTags(context);
    }

    /**
     * 设置tag
     */
    public static void setTags(Context context, List<String> tags) {
        PushManager.setTags(context, tags);
    }
}
