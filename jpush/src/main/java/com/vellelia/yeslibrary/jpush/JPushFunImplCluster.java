/*
 * Registers seven script functions that wrap the JPush API: reading the registration ID, setting,
 * deleting and listing tags, and stopping, resuming or checking push. Set and delete send the
 * request with sequence 0 and return true without waiting for the outcome. Listing is
 * asynchronous. It stores the caller's executor in a shared static map under a fresh sequence
 * number and requests all tags under that number. It then installs a callback in
 * PushMessageReceiver that takes out the matching executor and resumes it on the main thread, with
 * the tags as a JSON array or with null on error.
 */
package com.vellelia.yeslibrary.jpush;

import android.os.Handler;

import androidx.annotation.Nullable;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

import com.vellelia.yeslibrary.ui.form.expr.BaseViewFunctionImpl;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yigo.parser.BaseFunImplCluster;
import com.vellelia.yigo.parser.IEvalContext;
import com.vellelia.yigo.parser.IExecutor;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;

public class JPushFunImplCluster extends BaseFunImplCluster {

    /**
     * Starts at 0, so the first list call gets sequence 1; list calls therefore never use the 0
     * that set and delete send.
     */
    private static final AtomicInteger LIST_SEQUENCE = new AtomicInteger();
    /**
     * Executors waiting for a tag list, keyed by request sequence; every access synchronizes on
     * the map itself.
     */
    private static final Map<Integer, IExecutor> PENDING_LIST_EXECUTORS = new HashMap<>();

    @Override
    public Object[][] getImplTable() {
        // Each row pairs the script function name with its implementation.
        return new Object[][]{
                {"JPushGetChannelID", new JPushGetChannelIDImpl()},
                {"JPushListPushTags", new JPushListPushTagsImpl()},
                {"JPushSetPushTags", new JPushSetPushTagsImpl()},
                {"JPushDeletePushTags", new JPushDeletePushTagsImpl()},
                {"JPushStopPush", new JPushStopPushImpl()},
                {"JPushResumePush", new JPushResumePushImpl()},
                {"JPushIsStopped", new JPushIsStoppedImpl()}
        };
    }

    private class JPushGetChannelIDImpl extends BaseViewFunctionImpl {

        @Override
        public Object evalImpl(String function, ViewEvalContext context, Object[] args, IExecutor executor) throws Throwable {
            return JPushInterface.getRegistrationID(context.getContext());
        }
    }
    private class JPushSetPushTagsImpl extends BaseViewFunctionImpl {

        @Override
        public Object evalImpl(String function, ViewEvalContext context, Object[] args, IExecutor executor) throws Throwable {
            JSONArray jsonArray = getJSONArray(0);
            // A missing array fails with the argument-error message naming argument 1.
            if (jsonArray == null) {
                throw new RuntimeException(context.getAppContext().getString(R.string.exc_fun_error_arguments,function, 1)); //函数参数错误
            }
            // Collecting into a set drops duplicate tags, so ["a","a","b"] sends two tags.
            Set<String> tags = new HashSet<>();
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                tags.add(jsonArray.getString(i));
            }
            // Sequence 0 is never a key in the pending map, so if a list callback is installed it
            // ignores this result.
            JPushInterface.setTags(context.getContext(),0, tags);//注：在更新成功或失败的回调中收到结果
            return true;
        }
    }
    private class JPushListPushTagsImpl extends BaseViewFunctionImpl {

        @Override
        public boolean checkAsync(String function, IEvalContext context, Object[] args) {
            // Reports the function as asynchronous; the caller gets its value later through resume
            // or terminate on the executor.
            return true;
        }

        @Override
        public Object evalImpl(String function, final ViewEvalContext context, Object[] args, final IExecutor executor) throws Throwable {
            // Each call gets its own key, so two overlapping calls are stored as 1 and 2 and
            // resumed separately.
            int listSequence = LIST_SEQUENCE.incrementAndGet();
            synchronized (PENDING_LIST_EXECUTORS) {
                // The executor is stored before the request is sent, so a quick result can still
                // find it.
                PENDING_LIST_EXECUTORS.put(listSequence, executor);
            }
            JPushInterface.getAllTags(context.getContext(),listSequence);//注：在更新成功或失败的回调中收到结果
            // There is only one static callback slot; the callback hands each result to the call
            // waiting on its sequence.
            PushMessageReceiver.setTagOperatorCallback(new PushMessageReceiver.TagOperatorCallback() {
                @Override
                public boolean onTagOperatorResult(final JPushMessage message) {
                    final IExecutor waiting;
                    final boolean keep;
                    synchronized (PENDING_LIST_EXECUTORS) {
                        // Removing the entry means each executor is resumed at most once; keep is
                        // read under the same lock, so it reflects the removal.
                        waiting = PENDING_LIST_EXECUTORS.remove(message.getSequence());
                        keep = !PENDING_LIST_EXECUTORS.isEmpty();
                    }
                    // A result with no waiting executor, such as sequence 0 from set or delete,
                    // resumes nothing.
                    if (waiting == null) {
                        return keep;
                    }
                    // The resume is posted to the main looper rather than run on the thread that
                    // delivered the result.
                    Handler handler = new Handler(context.getAppContext().getContext().getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            int sequence = message.getErrorCode();
                            // This variable holds the error code; 0 means success, and any other
                            // code resumes the caller with null.
                            if (sequence == 0) {
                                Set<String> tags = message.getTags();
                                JSONArray jsonArray = new JSONArray(tags);
                                resume(waiting, jsonArray);
                            } else {
                                resume(waiting,null);
                            }
                        }
                    });

                    // Returning false removes the callback once no list call is still waiting.
                    return keep;
                }
            });
            //注：在更新成功或失败的回调中收到结果
            return true;
        }

        /**
         * If resuming throws, the executor is terminated with that error.
         */
        private void resume(IExecutor executor, @Nullable Object object) {
            try {
                executor.resume(object);
            } catch (Throwable e) {
                executor.terminate(null, e);
            }
        }

    }
    private class JPushDeletePushTagsImpl extends BaseViewFunctionImpl {

        @Override
        public Object evalImpl(String function, ViewEvalContext context, Object[] args, IExecutor executor) throws Throwable {
            JSONArray jsonArray = getJSONArray(0);
            // Same argument check as for setting tags.
            if (jsonArray == null) {
                throw new RuntimeException(context.getAppContext().getString(R.string.exc_fun_error_arguments,function, 1)); // 函数参数错误
            }
            Set<String> tags = new HashSet<>();
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                tags.add(jsonArray.getString(i));
            }
            // Also uses sequence 0, so a list call's callback passes this result over.
            JPushInterface.deleteTags(context.getContext(), 0,tags);//注：在更新成功或失败的回调中收到结果
            return true;
        }
    }
    private class JPushStopPushImpl extends BaseViewFunctionImpl {

        @Override
        public Object evalImpl(String function, ViewEvalContext context, Object[] args, IExecutor executor) throws Throwable {
            JPushInterface.stopPush(context.getContext());
            return true;
        }
    }
    private class JPushResumePushImpl extends BaseViewFunctionImpl {

        @Override
        public Object evalImpl(String function, ViewEvalContext context, Object[] args, IExecutor executor) throws Throwable {
            JPushInterface.resumePush(context.getContext());
            return true;
        }
    }
    private class JPushIsStoppedImpl extends BaseViewFunctionImpl {

        @Override
        public Object evalImpl(String function, ViewEvalContext context, Object[] args, IExecutor executor) throws Throwable {
            return JPushInterface.isPushStopped(context.getContext());
        }
    }
}
