/*
 * Receives Baidu push service events and forwards bind, unbind and tag-list results to the shared
 * PushCore, which completes any pending callback. An arriving notification updates the app icon
 * badge through ShortcutBadger. Message, click and set-tags events are left empty.
 */
package com.vellelia.yeslibrary.baidupush;

import android.content.Context;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.vellelia.yeslibrary.badgelibrary.ShortcutBadger;

import java.util.List;

public class BDPushMessageReceiver extends PushMessageReceiver {
    @Override
    public void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId) {
        PushCore pushCore = PushHelper.getInstance(context);
        // An errorCode of 0 stores the channel ID and marks the core bound. Any other code fails
        // the pending channel ID callback instead.
        pushCore.onBind(errorCode, appid, userId, channelId, requestId);
    }

    @Override
    public void onDelTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId) {
        // Only makes sure the shared PushCore exists; the delete result is not passed on.
        PushHelper.getInstance(context);
    }

    @Override
    public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {
        PushCore pushCore = PushHelper.getInstance(context);
        // Completes the callback stored by PushHelper.listTags, if one is waiting.
        pushCore.setTagList(errorCode, tags);
    }

    @Override
    public void onMessage(Context context, String message, String customContentString) {
    }

    @Override
    public void onNotificationArrived(Context context, String title, String description, String customContentString) {
        ShortcutBadger.applyCount(context);
    }

    @Override
    public void onNotificationClicked(Context context, String title, String description, String customContentString) {
    }

    @Override
    public void onSetTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId) {
    }

    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        PushCore pushCore = PushHelper.getInstance(context);
        // Clears the bound flag, so the next AfterLoginReceiver broadcast starts registration
        // again.
        pushCore.onUnBind(requestId);
    }
}
