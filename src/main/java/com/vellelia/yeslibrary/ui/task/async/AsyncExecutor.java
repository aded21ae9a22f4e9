/*
 * Runs a BaseAsyncJob in three phases. run shows the optional progress indicator and calls
 * onPreExecute on the calling thread. The background step then calls doInBackground on one shared
 * worker thread, and the finish step goes back to the main looper to call onPostExecute or
 * onCatchException. Each constructor builds a Callback that sends the outcome to a chain queue, an
 * IExecutor or an IAsyncListener. Call setProgress before run for an indicator to be shown.
 */
package com.vellelia.yeslibrary.ui.task.async;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.app.IActivityProgress;
import com.vellelia.yeslibrary.parser.base.IAsyncListener;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.chain.IChainTaskQueue;

public class AsyncExecutor implements Runnable {
	
    /**
     * Shared by every instance: main posts to the UI looper, and work posts to a single
     * HandlerThread started once when the class loads. Background jobs from all executors
     * therefore run one at a time, in the order they were posted.
     */
    private final static Handler main;
    private final static Handler work;
    private final BaseAsyncJob asyncJob;
    private final Callback callback;

    static {
        HandlerThread thread = new HandlerThread("AsyncExecutor");
        thread.start();
        main = new Handler(Looper.getMainLooper());
        work = new Handler(thread.getLooper());
    }

    AsyncExecutor(@NonNull BaseAsyncJob asyncJob, IChainTaskQueue queue){
        this.asyncJob = asyncJob;
        // Success and failure both end the queue's current step through fireFinish, and the value
        // returned by onPostExecute is not passed on.
        this.callback = new Callback(){
			@Override
			public void onSuccess(Object result) {
				queue.fireFinish(true, null);
			}

			@Override
			public void onFailed(Exception e) {
				queue.fireFinish(false, e);
			}
        	
        };
    }
    
    AsyncExecutor(@NonNull BaseAsyncJob asyncJob, final IExecutor executor){
    	this(asyncJob, executor, true);
    }

    AsyncExecutor(@NonNull BaseAsyncJob asyncJob, final IExecutor executor, final boolean resumeExecutorOnSuccess){
        this.asyncJob = asyncJob;
        this.callback = new Callback(){
			@Override
			public void onSuccess(Object result) {
				try {
					// Resumes only if the executor has not already finished and resuming was
					// requested. An exception thrown by resume goes to onFailed, which terminates
					// the executor instead.
					if(!executor.isFinish() && resumeExecutorOnSuccess){
						executor.resume(result);
					}
				} catch (Exception e) {
					onFailed(e);
				}
			}

			@Override
			public void onFailed(Exception e) {
				executor.terminate(false, e);
			}
        	
        };
    }
	
	AsyncExecutor(@NonNull BaseAsyncJob asyncJob, final IAsyncListener asyncListener){
        this.asyncJob = asyncJob;
        this.callback = new Callback(){
			@Override
			public void onSuccess(Object result) {
				try {
					if (asyncListener != null) {
						asyncListener.successed(true, result);
					}
				} catch (Exception e) {
					onFailed(e);
				}
				// Runs after the listener call, including after onFailed has handled an exception
				// thrown by the listener.
				if (progress != null) {
					progress.dismiss(true);
				}
			}

			@Override
			public void onFailed(Exception e) {
				if (asyncListener != null) {
					asyncListener.failed(false, e);
				}
				if (progress != null) {
					progress.dismiss(true);
				}
			}
        	
        };
	}
	
	@Nullable
	private IActivityProgress progress;
	
	public void setProgress(@Nullable IActivityProgress progress){
		this.progress = progress;
	}
	
	@Override
	public void run() {
		// Shown before onPreExecute, on the thread that calls run.
		if(progress != null){
			progress.show(true);
		}
        asyncJob.onPreExecute();
        OnBackgroundRunnable onBackgroundRunnable = new OnBackgroundRunnable(asyncJob);
        work.post(onBackgroundRunnable);
    }

    private class OnBackgroundRunnable<T> implements Runnable{
        BaseAsyncJob<T> asyncJob;
        /**
         * Stays null if doInBackground throws; the exception field then carries the outcome.
         */
        T result;
        Exception exception;

        private OnBackgroundRunnable(BaseAsyncJob<T> asyncJob){
            this.asyncJob = asyncJob;
        }

        @Override
        public void run() {
            try {
                result = asyncJob.doInBackground();
            } catch (Exception e) {
                exception = e;
            }
            // Posted to the main looper so that onPostExecute and the callback run on the UI
            // thread.
            OnFinishRunnable onFinishRunnable = new OnFinishRunnable<T>(asyncJob, result, exception);
            main.post(onFinishRunnable);
        }
    }

    private class OnFinishRunnable<T> implements Runnable, IAsyncNext<T>{
        BaseAsyncJob<T> asyncJob;
        T result;
        Exception exception;

        private OnFinishRunnable(BaseAsyncJob<T> asyncJob, T result, Exception exception){
            this.asyncJob = asyncJob;
            this.result = result;
            this.exception = exception;
        }

        @Override
        public void run() {
            // A background exception skips onPostExecute, and onCatchException runs before the
            // callback sees the failure. An exception thrown by onPostExecute or by
            // callback.onSuccess takes the same failure path below.
            if(exception != null){
                asyncJob.onCatchException(exception);
                callback.onFailed(exception);
            }else{
                try {
                    Object r = asyncJob.onPostExecute(result);
                    callback.onSuccess(r);
                } catch (Exception e) {
                    asyncJob.onCatchException(e);
                    callback.onFailed(e);
                }
            }
        }

        @Override
        public void setResult(T result) {
            this.result = result;
        }

        @Override
        public void setException(Exception exception) {
            this.exception = exception;
        }
    }

    interface Callback{
        void onSuccess(Object result);
        void onFailed(Exception e);
    }
	
}
