/*
 * Returns the local combo box proxy when the app runs in local mode, and otherwise the remote
 * proxy that talks to the server.
 */
package com.vellelia.yeslibrary.proxy;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.proxy.local.LocalComboBoxServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;

public class ComboBoxServiceProxyFactory {

	public static IComboBoxServiceProxy newServiceProxy(IForm form, IAppProxy appProxy) throws Exception {
		if (appProxy.getAppData().isLocalMode()) {
			return new LocalComboBoxServiceProxy(form, appProxy);
		}
		return new ComboBoxServiceProxy(form, appProxy);
	}
}
