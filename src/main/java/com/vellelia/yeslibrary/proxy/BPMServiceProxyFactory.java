/*
 * Picks the workflow service proxy for a form, returning the local proxy in local mode and the
 * remote proxy otherwise.
 */
package com.vellelia.yeslibrary.proxy;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.proxy.local.LocalBPMServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;

public class BPMServiceProxyFactory {

	public static IBPMServiceProxy newServiceProxy(IForm form, IAppProxy appProxy) throws Exception {
		if (appProxy.getAppData().isLocalMode()) {
			return new LocalBPMServiceProxy(form, appProxy);
		}
		return new RemoteBPMServiceProxy(form, appProxy);
	}
}
