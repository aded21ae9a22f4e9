/*
 * Requests a manual transfer to a node through the BPM service, sending the ManualTransFerInfo as
 * a JSON string.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.bpm.meta.transform.ManualTransFerInfo;
import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

public class ManualTransferToNodeJob extends BaseAsyncJob<Boolean> {

	private IForm form;
	private ManualTransFerInfo info;

	public ManualTransferToNodeJob(IForm form, ManualTransFerInfo info) {
		this.form = form;
		this.info = info;
	}

	@Override
	public Boolean doInBackground() throws Exception {
		// info is serialized before the call, so a null info throws here. The service's result is
		// ignored and the base job's default becomes the result.
		BPMServiceProxyFactory.newServiceProxy(form, form.getAppProxy()).manualTransferToNode(info.toJSON().toString());
		return super.doInBackground();
	}
}
