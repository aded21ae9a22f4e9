/*
 * Returns the local dictionary proxy when the app is in local mode or the caller asks for offline
 * use, and otherwise the remote proxy.
 */
package com.vellelia.yeslibrary.proxy;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.proxy.local.LocalDictServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;

public class DictServiceProxyFactory {

	public static IDictServiceProxy newServiceProxy(IForm formMeta, IAppProxy appProxy, boolean isOffLine) throws Exception {
		if (appProxy.getAppData().isLocalMode() || isOffLine) {
			return new LocalDictServiceProxy(formMeta, appProxy);
		}
		return new DictServiceProxy(formMeta, appProxy);
	}

}
