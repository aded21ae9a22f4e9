/*
 * Returns the local print proxy when the app runs in local mode and the remote one otherwise,
 * passing the form, which may be null, to either.
 */
package com.vellelia.yeslibrary.proxy;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.proxy.local.LocalPrintServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;

public class PrintServiceProxyFactory {

	public static IPrintServiceProxy newServiceProxy(@Nullable IForm form, IAppProxy appProxy) throws Exception {

		if (appProxy.getAppData().isLocalMode()) {
			return new LocalPrintServiceProxy(form, appProxy);
		}
		return new RemotePrintServiceProxy(form, appProxy);
	}
}
