/*
 * Logs in on a background thread from a positional params array. Only a true result calls
 * onSuccess. A false or null result, or any exception, calls onFail instead, and an exception is
 * shown as an error first.
 */
package com.vellelia.yeslibrary.authen;

import android.content.Context;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.util.LoginUtils;

class LoginTask extends BaseLoginTask<Object, Void, Boolean> {
	@Nullable
	private final Runnable onSuccess;
	@Nullable
	private final Runnable onFail;
	
	LoginTask(Context context, @Nullable Runnable onSuccess, @Nullable Runnable onFail) {
		super(context);
		this.onSuccess = onSuccess;
		this.onFail = onFail;
	}
	
	@Override
	Boolean myDoInBackground(Object[] params) throws Exception {
		// Expects the order built by Login.doOK. The seventh element is not read. A wrong element
		// type fails its cast and is reported as an exception.
		return LoginUtils.login((IAppProxy)params[0], (String)params[1], (String)params[2], (Long)params[3], (Long)params[4], (String)params[5]);
	}

	@Override
	void myOnPostExecute(Boolean result) throws Exception {
		// The null check avoids unboxing a null Boolean.
		if (result != null && result) {
			if (this.onSuccess != null) {
				this.onSuccess.run();
			}
		} else {
			if (this.onFail != null) {
				this.onFail.run();
			}
		}
	}

	@Override
	void onException() {
		if (this.onFail != null) {
			this.onFail.run();
		}	
	}

}
