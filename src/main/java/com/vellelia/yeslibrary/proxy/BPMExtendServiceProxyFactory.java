/*
 * Chooses the workflow extension service proxy for a form: the local implementation when the app
 * data is in local mode, otherwise the remote one.
 */
package com.vellelia.yeslibrary.proxy;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.proxy.local.LocalBPMExtendServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;

public class BPMExtendServiceProxyFactory {

	public static IBPMExtendServiceProxy newServiceProxy(IForm form, IAppProxy appProxy) throws Exception {
		if (appProxy.getAppData().isLocalMode()) {
			return new LocalBPMExtendServiceProxy(form, appProxy);
		}
		return new RemoteBPMExtendServiceProxy(form, appProxy);
	}
}
