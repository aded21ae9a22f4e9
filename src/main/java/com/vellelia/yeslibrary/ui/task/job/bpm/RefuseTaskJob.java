/*
 * Refuses a workitem through the extended BPM service, passing the audit result code and user info
 * along unchanged. The job's result is the base job's default.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.proxy.BPMExtendServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

public class RefuseTaskJob extends BaseAsyncJob<Boolean> {
    
    private final IForm form;
    private final Long workitemID;
    private final int auditResult;
    private final String userInfo;

    public RefuseTaskJob(IForm form, Long workitemID, int auditResult, String userInfo) {
        this.form = form;
        this.workitemID = workitemID;
        this.auditResult = auditResult;
        this.userInfo = userInfo;
    }

    @Override
    public Boolean doInBackground() throws Exception {
        // The proxy comes from BPMExtendServiceProxyFactory. The form is neither cleared nor
        // reloaded afterwards.
        BPMExtendServiceProxyFactory.newServiceProxy(this.form, this.form.getAppProxy()).refuseTask(this.workitemID, this.auditResult, this.userInfo);
        return super.doInBackground();
    }
}
