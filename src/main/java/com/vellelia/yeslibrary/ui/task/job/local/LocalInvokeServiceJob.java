/*
 * Runs a named service call on a background thread with either positional (ArrayList) or named
 * (HashMap) parameters. Each constructor sets one parameter field and leaves the other null.
 * doInBackground chooses invokeService when the safe flag is true and invokeUnsafeService
 * otherwise, and returns the service's result unchanged.
 */
package com.vellelia.yeslibrary.ui.task.job.local;

import com.vellelia.yeslibrary.proxy.IServiceProxy;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

import java.util.ArrayList;
import java.util.HashMap;

public class LocalInvokeServiceJob extends BaseAsyncJob<Object> {

	private final String serverName;
	private final boolean safe;
	private ArrayList<Object> arrayParas;
	private HashMap<String, Object> hashParas;

	private final IForm form;

	public LocalInvokeServiceJob(String serverName, IForm form, ArrayList<Object> paras, boolean safe) {
		this.serverName = serverName;
		this.form = form;
		arrayParas = paras;
		this.safe = safe;
	}

	public LocalInvokeServiceJob(String serverName, IForm form, HashMap<String, Object> hashParas, boolean safe) {
		this.serverName = serverName;
		this.form = form;
		this.hashParas = hashParas;
		this.safe = safe;
	}




	@Override
	public Object doInBackground() throws Exception {
		IServiceProxy proxy = ServiceProxyFactory.newServiceProxy(form, form.getAppProxy());

    	// If the supplied parameter collection is null, neither branch makes a call and the job
    	// returns null without contacting the service.
    	Object value = null;
    	if (safe) {
			if(arrayParas != null){
				value = proxy.invokeService(this.serverName, null, arrayParas);
			}else if(hashParas != null){
				value = proxy.invokeService(this.serverName, null, hashParas);
			}
		} else {
    		if(arrayParas != null){
				value = proxy.invokeUnsafeService(this.serverName, null, arrayParas);
			}else if(hashParas != null){
				value = proxy.invokeUnsafeService(this.serverName, null, hashParas);
			}
		}
        return value;
	}
}
