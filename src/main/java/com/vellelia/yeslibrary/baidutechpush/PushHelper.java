package com.vellelia.yeslibrary.baidutechpush;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import androidx.annotation.Nullable;

import com.baidu.android.pushservice.PushManager;
import com.baidu.android.pushservice.PushMessageReceiver;
import com.vellelia.yeslibrary.app.AppInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * Baidu push for the tech-push functions. The SDK answers each call later through a
 * PushMessageReceiver; the helper registers its own receiver on first use and hands each answer to
 * the oldest caller still waiting for that kind of answer. The API key is read from the manifest:
 * <meta-data android:name="com.vellelia.yeslibrary.baidutechpush.API_KEY" android:value="***"/>
 */
public class PushHelper {
    public static final String META_KEY = "com.vellelia.yeslibrary.baidutechpush.API_KEY";

    /**
     * One answer of the SDK: null when the call failed.
     */
    public interface Result<T> {
        void onResult(@Nullable T result);
    }

    /** The application the receiver is registered with (a new application object needs its own). */
    private static Context registeredWith;
    private static String channelId;
    private static final Queue<Result<String>> bindWaiters = new LinkedList<>();
    private static final Queue<Result<Boolean>> activeWaiters = new LinkedList<>();
    private static final Queue<Result<Boolean>> setTagsWaiters = new LinkedList<>();
    private static final Queue<Result<Boolean>> delTagsWaiters = new LinkedList<>();
    private static final Queue<Result<ArrayList<String>>> listTagsWaiters = new LinkedList<>();

    /**
     * The channel ID of this device: at once when push is bound, else after binding.
     */
    public static synchronized void getPushUid(Context context, Result<String> result) {
        if (channelId != null && PushManager.isPushEnabled(context)) {
            result.onResult(channelId);
            return;
        }
        bindWaiters.add(result);
        start(context);
    }

    /**
     * Starts (true) or stops (false) push; the result tells whether the SDK did it.
     */
    public static synchronized void setPushActive(Context context, boolean active, Result<Boolean> result) {
        register(context);
        activeWaiters.add(result);
        if (active) {
            start(context);
        } else {
            PushManager.stopWork(context);
        }
    }

    /**
     * Adds tags; the result is true when every tag was set.
     */
    public static synchronized void updateTags(Context context, String[] tags, Result<Boolean> result) {
        register(context);
        setTagsWaiters.add(result);
        PushManager.setTags(context, Arrays.asList(tags));
    }

    /**
     * Removes tags; the result is true when every tag was removed.
     */
    public static synchronized void deleteTags(Context context, String[] tags, Result<Boolean> result) {
        register(context);
        delTagsWaiters.add(result);
        PushManager.delTags(context, Arrays.asList(tags));
    }

    public static synchronized void getAllTags(Context context, Result<ArrayList<String>> result) {
        register(context);
        listTagsWaiters.add(result);
        PushManager.listTags(context);
    }

    private static void start(Context context) {
        register(context);
        PushManager.startWork(context, 0, AppInterface.getMetaStringValue(context, META_KEY, ""));
    }

    private static void register(Context context) {
        Context app = context.getApplicationContext();
        if (registeredWith == app) {
            return;
        }
        registeredWith = app;
        Receiver receiver = new Receiver();
        IntentFilter filter = new IntentFilter(PushMessageReceiver.ACTION_RECEIVE);
        // The SDK's service may run in its own process, so the receiver must take outside broadcasts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            app.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            app.registerReceiver(receiver, filter);
        }
    }

    private static <T> void answer(Queue<Result<T>> waiters, T value) {
        Result<T> result;
        synchronized (PushHelper.class) {
            result = waiters.poll();
        }
        if (result != null) {
            result.onResult(value);
        }
    }

    private static class Receiver extends PushMessageReceiver {
        @Override
        public void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId) {
            List<Result<String>> waiting;
            synchronized (PushHelper.class) {
                if (errorCode == 0) {
                    PushHelper.channelId = channelId;
                }
                waiting = new ArrayList<>(bindWaiters);
                bindWaiters.clear();
            }
            // Every caller waiting for the channel ID gets this bind's answer.
            for (Result<String> result : waiting) {
                result.onResult(errorCode == 0 ? channelId : null);
            }
            answer(activeWaiters, errorCode == 0);
        }

        @Override
        public void onUnbind(Context context, int errorCode, String requestId) {
            answer(activeWaiters, errorCode == 0);
        }

        @Override
        public void onSetTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId) {
            answer(setTagsWaiters, errorCode == 0 && failTags.isEmpty());
        }

        @Override
        public void onDelTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId) {
            answer(delTagsWaiters, errorCode == 0 && failTags.isEmpty());
        }

        @Override
        public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {
            answer(listTagsWaiters, errorCode == 0 ? new ArrayList<>(tags) : null);
        }

        @Override
        public void onMessage(Context context, String message, String customContentString) {
        }

        @Override
        public void onNotificationArrived(Context context, String title, String description, String customContentString) {
        }

        @Override
        public void onNotificationClicked(Context context, String title, String description, String customContentString) {
        }
    }
}
