/*
 * Asks the BPM service whether a workitem is in transit and returns its Boolean answer. When the
 * caller passes -1, the workitem ID is first looked up in the form's stored WorkitemInfo.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.bpm.meta.transform.WorkitemInfo;
import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

public class IsTransitJob extends BaseAsyncJob<Boolean> {

	private IForm form;
	private long wid;
	private final boolean fromParent;

	public IsTransitJob(IForm form, long wid, boolean fromParent) {
		this.form = form;
		this.wid = wid;
		this.fromParent = fromParent;
	}

	@Override
	public Boolean doInBackground() throws Exception {
        // -1 means "take the ID from the form". With fromParent set, the form field is replaced by
        // the parent form, so the proxy below is also built from the parent. The resolved ID is
        // written back into wid, so a second run skips this branch.
        if (this.wid == -1) {
            if (fromParent) {
                this.form = form.getParentForm();
            }
            WorkitemInfo workitemInfo = (WorkitemInfo) form.getSysExpandValue("WorkitemInfo");
            // If the form holds no WorkitemInfo there is no workitem to ask about, so the job
            // answers false without calling the service.
            if (workitemInfo == null) {
                return false;
            }
            this.wid = workitemInfo.getWorkitemID();
        }
		return BPMServiceProxyFactory.newServiceProxy(form, form.getAppProxy()).isTransit(this.wid);
	}
}
