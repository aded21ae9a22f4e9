/*
 * Provides an expression function named Handwriting that opens HandwritingActivity and keeps the
 * executor waiting until the activity returns. evalImpl checks for an activity, and before Android
 * Q it asks for the write-storage permission first; exec then registers a result callback and
 * starts the activity with the request code that the callback returned. The callback resumes the
 * executor with the returned data URI, or with null when the result is not OK. checkAsync
 * returning true marks the call as asynchronous.
 */
package com.vellelia.yeslibrary.ui.form.function;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import androidx.fragment.app.Fragment;

import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.app.IAndroidProxy;
import com.vellelia.yeslibrary.common.util.IOnError;
import com.vellelia.yeslibrary.parser.BaseFunImplCluster;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.app.IActivityCallback;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.expr.BaseViewFunctionImpl;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.handwriting.HandwritingActivity;
import com.vellelia.yeslibrary.ui.task.async.NoneMessageException;

public class HandwritingFunctionCluster extends BaseFunImplCluster {

	@Override
	public Object[][] getImplTable() {
		return new Object[][]{
				{"Handwriting", new HandwritingImpl()}
		};
	}


	private class HandwritingImpl extends BaseViewFunctionImpl {
		@Override
		public Object evalImpl(String name, final ViewEvalContext context, Object[] args, final IExecutor executor) throws Exception {
			IForm form = context.getForm();
			IAndroidProxy androidProxy = form.getAndroidProxy();
			Activity act = androidProxy.getActivity();
			if (act == null) {
				resumeNull(executor);
				return true;
			}
			// From Android Q on, no permission is requested; on earlier versions a refused
			// WRITE_EXTERNAL_STORAGE permission terminates the executor with NoneMessageException.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				exec(context, executor);
			} else {
				androidProxy.checkPermission(new Runnable() {
					@Override
					public void run() {
						exec(context, executor);
					}
				}, new IOnError() {
					@Override
					public void onError(Exception e) {
						executor.terminate(false, new NoneMessageException());
					}
				}, Manifest.permission.WRITE_EXTERNAL_STORAGE);
			}
			return true;
		}

		private void exec(final ViewEvalContext context, final IExecutor executor) {
			IForm form = context.getForm();
			IAndroidProxy androidProxy = form.getAndroidProxy();
			Fragment fgm = androidProxy.getFragment();
			if (fgm == null) {
				resumeNull(executor);
				return;
			}
			Intent intent = new Intent(androidProxy.getActivity(), HandwritingActivity.class);
			AppInterface.setFormInfo(intent, form);
			// The request code from addCallback sends this activity's result back to this
			// callback, and an exception thrown while resuming terminates the executor instead of
			// escaping the callback.
			final int code = androidProxy.addCallback(new IActivityCallback() {
				@Override
				public boolean onResult(IForm form, Fragment fgm, int requestCode, int resultCode, Intent data) {
					try {
						if (resultCode == Activity.RESULT_OK) {
							executor.resume(data.getData());
						} else {
							executor.resume(null);
						}
					} catch (Exception e) {
						executor.terminate(null, e);
					}
					return true;
				}
			});
			fgm.startActivityForResult(intent, code);
		}

		@Override
		public boolean checkAsync(String name, IEvalContext context, Object[] args) {
			return true;
		}

		/**
		 * Used by both early exits, when there is no activity or no fragment, so the waiting
		 * executor still continues, with a null result.
		 */
		private void resumeNull(IExecutor executor) {
			try {
				executor.resume(null);
			} catch (Exception e) {
				executor.terminate(null, e);
			}
		}
	}
}
