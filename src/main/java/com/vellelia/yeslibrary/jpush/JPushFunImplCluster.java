/*
 * Maps script function names to JPush operations for the view expression engine: reading the
 * registration ID, setting, deleting and listing tags, and stopping, resuming or checking push.
 * Every function except tag listing calls JPush and returns at once. Listing is asynchronous: each
 * call takes a fresh sequence number, parks its executor under that number in a shared static map,
 * asks JPush for the tags, and installs a callback that later resumes the parked executor with the
 * tags or null. Set and delete use sequence 0, which no list call is given while the counter stays
 * positive.
 */
package com.vellelia.yeslibrary.jpush;

import androidx.annotation.Nullable;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

import com.vellelia.yeslibrary.parser.BaseFunImplCluster;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.form.expr.BaseViewFunctionImpl;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;

public class JPushFunImplCluster extends BaseFunImplCluster {

	/**
	 * Starts at zero, and incrementAndGet hands out 1, 2, 3 and so on, so list sequences differ
	 * from the 0 used by set and delete.
	 */
	private static final AtomicInteger LIST_SEQUENCE = new AtomicInteger();
	/**
	 * Shared by every list call and by the JPush result callback, so each access synchronizes on
	 * the map itself.
	 */
	private static final Map<Integer, IExecutor> PENDING_LIST_EXECUTORS = new HashMap<Integer, IExecutor>();

	/**
	 * Each row pairs a script function name with the instance that evaluates it.
	 */
	public Object[][] getImplTable() {
		return new Object[][] {
				/* 通讯 */
				{ "JPushGetChannelID", new JPushGetChannelIDImpl() },
				{ "JPushListPushTags", new JPushListPushTagsImpl() },
				{ "JPushSetPushTags", new JPushSetPushTagsImpl() },
				{ "JPushDeletePushTags", new JPushDeletePushTagsImpl() },
				{ "JPushStopPush", new JPushStopPushImpl() },
				{ "JPushResumePush", new JPushResumePushImpl() },
				{ "JPushIsStopped", new JPushIsStoppedImpl() } };
	}

	/**
	 * 获取极光推送通道ID
	 * 
	 * 
	 */
	private class JPushGetChannelIDImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String funcName, ViewEvalContext context,
				Object[] args, IExecutor executor) {
			return JPushInterface.getRegistrationID(context.getContext());
		}
	}

	/**
	 * 给通道设置tag
	 * 
	 * 
	 */
	private class JPushSetPushTagsImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String funcName, ViewEvalContext context,
				Object[] args, IExecutor executor) throws Exception {
			// The first argument must be a JSON array of tag strings; when getJSONArray yields
			// null, the error message names funcName and argument 1.
			JSONArray tags = getJSONArray(0);
			if (tags == null) {
				throw new RuntimeException(context.getAppContext().getString(
						R.string.exc_fun_error_arguments, funcName, 1));
			}
			Set<String> tagSet = new HashSet<String>();
			int len = tags.length();
			for (int i = 0; i < len; i++) {
				// The HashSet drops duplicates, so ["a","a","b"] sends just the two tags a and b.
				tagSet.add(tags.getString(i));
			}

			// Sequence 0 matches no pending list call, and true is returned before JPush reports
			// the outcome.
			JPushInterface.setTags(context.getContext(), 0, tagSet);
			return true;
		}
	}

	/**
	 * 列出通道的所有tag
	 * 
	 * 
	 */
	private class JPushListPushTagsImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String funcName, final ViewEvalContext context,
				Object[] args, final IExecutor executor) {
			// Example: the third list call gets 3 and parks its executor under 3, and only a tag
			// result carrying sequence 3 resumes it.
			int listSequence = LIST_SEQUENCE.incrementAndGet();
			synchronized (PENDING_LIST_EXECUTORS) {
				PENDING_LIST_EXECUTORS.put(listSequence, executor);
			}
			// The executor is parked before the request goes out, so a quick reply cannot arrive
			// ahead of its map entry.
			JPushInterface.getAllTags(context.getContext(), listSequence);
			/* 这里使用 JPushMessageReceiver 来实现异步回调 */
			PushMessageReceiver
					.setTagOperatorCallback(new PushMessageReceiver.TagOperatorCallback() {
						@Override
						public boolean onTagOperatorResult(JPushMessage jPushMessage) {
							// Each result goes to the list call waiting on its sequence; set and
							// delete results (sequence 0) resume none.
							IExecutor waiting;
							boolean keep;
							synchronized (PENDING_LIST_EXECUTORS) {
								waiting = PENDING_LIST_EXECUTORS.remove(jPushMessage.getSequence());
								// keep tells whether other list calls are still waiting once this
								// one is taken out.
								keep = !PENDING_LIST_EXECUTORS.isEmpty();
							}
							if (waiting == null) {
								return keep;
							}
							int errorCode = jPushMessage.getErrorCode();
							// Error code 0 means success, and the tag set becomes a JSON array;
							// any other code resumes the waiting call with null.
							if (errorCode == 0) {
								resume(waiting, new JSONArray(jPushMessage.getTags()));
							} else {
								resume(waiting, null);
							}
							return keep;
						}
					});
			// The tags reach the script later through resume; checkAsync below declares this
			// function asynchronous.
			return true;
		}

        /**
         * If the executor throws while resuming, the exception is handed to terminate, so it ends
         * that executor instead of escaping into the receiver callback.
         */
        private void resume(IExecutor executor, @Nullable Object result) {
            try {
                executor.resume(result);
            } catch (Exception e) {
                executor.terminate(null, e);
            }
        }

        /**
         * Always true, so every call to this function is treated as asynchronous.
         */
        @Override
		public boolean checkAsync(String funcName, IEvalContext context,
				Object[] args) {
			return true;
		}
	}

	/**
	 * 删除通道的一些tag
	 * 
	 * 
	 */
	private class JPushDeletePushTagsImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String funcName, ViewEvalContext context,
				Object[] args, IExecutor executor) throws Exception {
			JSONArray tags = getJSONArray(0);
			if (tags == null) {
				throw new RuntimeException(context.getAppContext().getString(
						R.string.exc_fun_error_arguments, funcName, 1));
			}
			Set<String> tagSet = new HashSet<String>();
			int len = tags.length();
			for (int i = 0; i < len; i++) {
				tagSet.add(tags.getString(i));
			}

			// Uses the same argument rule and duplicate removal as setting tags; sequence 0 again
			// leaves every pending list call untouched.
			JPushInterface.deleteTags(context.getContext(), 0, tagSet);
			return true;
		}
	}

	/**
	 * 停止推送
	 *
	 *
	 */
	private class JPushStopPushImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String funcName, ViewEvalContext context,
							   Object[] args, IExecutor executor) throws Exception {
			JPushInterface.stopPush(context.getContext());
			return true;
		}
	}

	/**
	 * 恢复推送
	 *
	 *
	 */
	private class JPushResumePushImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String funcName, ViewEvalContext context,
							   Object[] args, IExecutor executor) throws Exception {
			JPushInterface.resumePush(context.getContext());
			return true;
		}
	}

	/**
	 * 推送是否已停止
	 *
	 *
	 */
	private class JPushIsStoppedImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String funcName, ViewEvalContext context,
							   Object[] args, IExecutor executor) throws Exception {
			// Returns JPush's own stopped flag for this context, which stopPush and resumePush
			// above change.
			return JPushInterface.isPushStopped(context.getContext());
		}
	}
}
