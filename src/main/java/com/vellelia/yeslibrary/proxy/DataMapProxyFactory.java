/*
 * Chooses the data map proxy for a form: the local version in local mode, otherwise the remote
 * version.
 */
package com.vellelia.yeslibrary.proxy;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.proxy.local.LocalDataMapProxy;
import com.vellelia.yeslibrary.ui.base.IForm;

public class DataMapProxyFactory {

	public static IDataMapProxy newServiceProxy(IForm formMeta, IAppProxy appProxy) throws Exception {
		if (appProxy.getAppData().isLocalMode()) {
			return new LocalDataMapProxy(formMeta, appProxy);
		}
		return new RemoteDataMapProxy(formMeta, appProxy);
	}
}
