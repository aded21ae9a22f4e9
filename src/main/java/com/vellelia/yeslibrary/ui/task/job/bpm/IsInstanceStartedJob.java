/*
 * Asks the BPM service in the background whether a process instance has been started for the given
 * object ID. The service's Boolean answer becomes the job's result.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.proxy.IBPMServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

public class IsInstanceStartedJob extends BaseAsyncJob<Boolean> {

	private final IForm form;
	private final long OID;

	/**
	 * The Long argument is unboxed into the long field here, so a null OID throws a
	 * NullPointerException when the job is built, not when it runs.
	 */
	public IsInstanceStartedJob(IForm form, Long OID) {
		this.form = form;
		this.OID = OID;
	}

	@Override
	public Boolean doInBackground() throws Exception {
		IBPMServiceProxy proxy = BPMServiceProxyFactory.newServiceProxy(form, form.getAppProxy());
		return proxy.isInstanceStarted(OID);
	}
}
