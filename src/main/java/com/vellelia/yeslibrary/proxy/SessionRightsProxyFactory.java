/*
 * Chooses where rights come from by the app data's local-mode flag. In local mode it returns a
 * LocalSessionRightsProxy built with no arguments. Otherwise it returns a SessionRightsProxy bound
 * to the form and the app URL.
 */
package com.vellelia.yeslibrary.proxy;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.proxy.local.LocalSessionRightsProxy;
import com.vellelia.yeslibrary.ui.base.IForm;

public class SessionRightsProxyFactory {
	public static ISessionRightsProxy newServiceProxy(IForm form, IAppProxy proxy) throws Exception {
		boolean isLocalMode = proxy.getAppData().isLocalMode();
		if (isLocalMode) {
			return new LocalSessionRightsProxy();
		} else {
			return new SessionRightsProxy(form, proxy);
		}
	}
}
