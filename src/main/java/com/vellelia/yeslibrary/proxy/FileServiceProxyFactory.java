/*
 * Chooses the file service proxy from the app's mode alone: local in local mode, remote otherwise.
 */
package com.vellelia.yeslibrary.proxy;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.proxy.local.LocalFileServiceProxy;

public class FileServiceProxyFactory {

	public static IFileServiceProxy newServiceProxy(IAppProxy appProxy){
		if (appProxy.getAppData().isLocalMode()) {
			return new LocalFileServiceProxy(appProxy);
		}
		return new RemoteFileServiceProxy(appProxy);
	}

}
