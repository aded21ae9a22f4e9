/*
 * Fetches the supported language list through a service proxy built from the app proxy and passes
 * it to onSuccess on the UI thread. On any exception the base class shows the error, then onFail
 * runs if one was given.
 */
package com.vellelia.yeslibrary.authen;

import android.content.Context;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.struct.PairItemList;
import com.vellelia.yeslibrary.common.util.Consumer;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;

class GetSupportLangTask extends BaseLoginTask<Object, Void, PairItemList> {
	private final IAppProxy proxy;
	private final Consumer<PairItemList> onSuccess;
	@Nullable
	private final Runnable onFail;
	
	GetSupportLangTask(IAppProxy proxy, Context context, Consumer<PairItemList> onSuccess, @Nullable Runnable onFail) {
		super(context);
		this.proxy = proxy;
		this.onSuccess = onSuccess;
		this.onFail = onFail;
	}

	@Override
	PairItemList myDoInBackground(Object[] params) throws Exception {
		return ServiceProxyFactory.newServiceProxy(null, this.proxy).getSupportLang();
	}

	@Override
	void myOnPostExecute(PairItemList result) throws Exception {
		// onSuccess is called without a null check, unlike onFail. An exception it throws is
		// caught by the base class and shown as an error.
		this.onSuccess.accept(result);
	}

	@Override
	void onException() {
		if (this.onFail != null) {
			this.onFail.run();
		}
	}

}
