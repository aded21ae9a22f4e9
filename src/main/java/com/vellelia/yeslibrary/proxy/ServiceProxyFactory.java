/*
 * Picks the service proxy implementation from the app data's local-mode flag. When set, it returns
 * LocalServiceProxy; otherwise it returns RemoteServiceProxy. Both are built with the same form
 * and app proxy.
 */
package com.vellelia.yeslibrary.proxy;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.proxy.local.LocalServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;

public class ServiceProxyFactory {
	public static IServiceProxy newServiceProxy(IForm form, IAppProxy proxy) throws Exception {
		boolean isLocalMode = proxy.getAppData().isLocalMode();
		if (isLocalMode) {
			return new LocalServiceProxy(form, proxy);
		} else {
			return new RemoteServiceProxy(form, proxy);
		}
	}
	
}
