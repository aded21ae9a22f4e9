/*
 * Receives JPush tag-operation results, logs any non-zero error code, and passes each result to
 * one static callback installed by the tag-list function. The callback is cleared as soon as it
 * returns false.
 */
package com.vellelia.yeslibrary.jpush;

import android.content.Context;

import androidx.annotation.Nullable;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.vellelia.yeslibrary.common.util.LogUtils;

public class PushMessageReceiver extends JPushMessageReceiver {

    /**
     * Only one callback is held at a time; setting another replaces the one before it.
     */
    @Nullable
    private static TagOperatorCallback callback = null;

    interface TagOperatorCallback {
        boolean onTagOperatorResult(JPushMessage jPushMessage);
    }

    static void setTagOperatorCallback(@Nullable TagOperatorCallback callback) {
        PushMessageReceiver.callback = callback;
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        int errorCode = jPushMessage.getErrorCode();
        // Errors are logged here even when a callback also handles the result.
        if (errorCode!=0){
            LogUtils.e("JPush ListPushTags", context.getString(R.string.jpush_exception,String.valueOf(errorCode)));
        }
        if (callback!=null){
            // a callback returning false is removed after this result
            boolean result = callback.onTagOperatorResult(jPushMessage);
            if (!result){
                callback = null;
            }
        }
    }
}
