/*
 * Entry points that build an AsyncExecutor, attach a progress indicator and start it. The
 * postAsyncJob overloads tie the outcome to an IExecutor, and postAsync ties it to a listener.
 * async instead pushes the job onto the form's chain queue as an AsyncChainTask. postAsync and
 * async return without doing anything in preview mode, while postAsyncJob has no such check.
 */
package com.vellelia.yeslibrary.ui.task.async;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.parser.base.IAsyncListener;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.app.ActivityProgressImpl;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.chain.IChainTaskQueue;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;

/**
 * 异步执行工具类，内部进行封装
 */
public class AsyncJobUtils {

	/**
	 * 异步执行任务，工具类提供线程切换
	 * @param context
	 * @param job 
	 * @param executor
	 */
	public static void postAsyncJob(@NonNull ViewEvalContext context, @NonNull BaseAsyncJob job, @NonNull IExecutor executor){
		AsyncExecutor task = new AsyncExecutor(job, executor);
		// The progress indicator comes from the form behind the evaluation context; if it is null,
		// AsyncExecutor shows none.
		task.setProgress(context.getForm().getAndroidProxy().getProgress());
		task.run();
	}
	
	/**
	 * 异步执行任务，工具类提供线程切换
	 * @param context
	 * @param job 
	 * @param executor
	 * @param resumeExecutorOnSuccess
	 */
	public static void postAsyncJob(@NonNull ViewEvalContext context, @NonNull BaseAsyncJob job, @NonNull IExecutor executor, boolean resumeExecutorOnSuccess){
		AsyncExecutor task = new AsyncExecutor(job, executor, resumeExecutorOnSuccess);
		task.setProgress(context.getForm().getAndroidProxy().getProgress());
		task.run();
	}
	
	/**
	 * 异步执行任务，工具类提供线程切换
	 * @param form
	 * @param job 
	 * @param listener 异步事件监听处理类
	 */
	public static void postAsync(@NonNull IForm form, @NonNull BaseAsyncJob job, @Nullable IAsyncListener listener){
		if (form.getAppProxy().isPreview()) { // 预览环境时，不执行异步任务
			return;
		}
		// With no listener, success is ignored and a failure is shown as an error dialog for the
		// form.
		if (listener == null) {
			listener = new IAsyncListener(){

				@Override
				public void successed(boolean resumeRun, Object result) {
				}

				@Override
				public void failed(Object result, Exception e) {
					DialogHelper.showError(form, e);
				}
			};
		}
		AsyncExecutor task = new AsyncExecutor(job, listener);
		task.setProgress(form.getAndroidProxy().getProgress());
		task.run();
	}
    
	/**
	 * 同步表达式下，异步执行任务，工具类提供线程切换
	 * @param form
	 * @param job 
	 */
	public static void async(IForm form, @NonNull BaseAsyncJob job){
		if (form.getAppProxy().isPreview()) { // 预览环境时，不执行异步任务
			return;
		}
		IChainTaskQueue queue = form.getChainQueue();
		// Not run here: the AsyncChainTask runs this executor from doImpl, and the executor
		// reports back through queue.fireFinish.
		AsyncExecutor task = new AsyncExecutor(job, queue);
		task.setProgress(form.getAndroidProxy().getProgress());
		queue.push(new AsyncChainTask(queue, task));
	}
	
	/**
	 * 异步执行任务，工具类提供线程切换
	 * @param activity
	 * @param job 
	 * @param listener 异步事件监听处理类
	 */
	public static void postAsync(Activity activity, @NonNull BaseAsyncJob job, @Nullable IAsyncListener listener){
		if (DefaultApplication.getAppProxy(activity).isPreview()) { // 预览环境时，不执行异步任务
			return;
		}
		if (listener == null) {
			listener = new IAsyncListener(){

				@Override
				public void successed(boolean resumeRun, Object result) {
				}

				@Override
				public void failed(Object result, Exception e) {
					DialogHelper.showError(activity, e);
				}
			};
		}
		AsyncExecutor task = new AsyncExecutor(job, listener);
		// The progress indicator is built directly on the activity rather than taken from a form.
		task.setProgress(new ActivityProgressImpl(activity));
		task.run();
	}
}
