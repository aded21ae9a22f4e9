/*
 * Runs login-related work on a background thread and hands the result to the UI thread, catching
 * any exception from either step. An exception from the background step is stored and reported in
 * onPostExecute. Any error is shown in a dialog if the context is still alive, and then
 * onException runs.
 */
package com.vellelia.yeslibrary.authen;

import android.content.Context;
import android.os.AsyncTask;

import com.vellelia.yeslibrary.ui.exception.DialogHelper;

import java.lang.ref.SoftReference;

public abstract class BaseLoginTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
	/**
	 * A soft reference lets the Context be reclaimed while the task runs, so showError must check
	 * for null.
	 */
	protected final SoftReference<Context> context;
	
	public BaseLoginTask(Context context) {
		this.context = new SoftReference<>(context);
	}
	
	private Exception error;
	
	@Override
	protected final Result doInBackground(Params[] params) {
		try {
			return myDoInBackground(params);
		} catch(Exception e) {
			// The exception is kept rather than rethrown so that onPostExecute, on the UI thread,
			// can report it. The null return is then ignored.
			this.error = e;
			return null;
		}
	}
	
	@Override
	protected final void onPostExecute(Result result)  {
		// A stored error takes priority, so myOnPostExecute never runs after a background failure.
		if (this.error == null) {
			try {
				myOnPostExecute(result);
			} catch (Exception e) {
				showError(e);
			}
		} else {
			showError(this.error);
		}
	}
	
	/**
	 * 子类请重写该方法
	 * @param params
	 * @return
	 * @throws Exception
	 */
	abstract Result myDoInBackground(Params[] params) throws Exception;
	
	/**
	 * 子类请重写该方法
	 * @param result
	 * @throws Exception
	 */
	abstract void myOnPostExecute(Result result) throws Exception;
	
	abstract void onException();
	
	private void showError(Exception error) {
		Context context = this.context.get();
		if (context != null) {
			DialogHelper.showError(context, error);
		}
		onException();
	}

}
