/*
 * Sends a workitem back to a chosen operator through the BPM service. It passes the whole
 * WorkitemInfo rather than just its ID.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.bpm.meta.transform.WorkitemInfo;
import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

public class RefuseToOperatorJob extends BaseAsyncJob<Object> {
    
    private final IForm form;
    private final WorkitemInfo info;
    private final Long operatorID;

    public RefuseToOperatorJob(IForm form, WorkitemInfo info, Long operatorID) {
        this.form = form;
        this.info = info;
        this.operatorID = operatorID;
    }

    @Override
    public Object doInBackground() throws Exception {
        // The service's return value is not kept. The job yields the base job's default, and the
        // form is left as it is.
        BPMServiceProxyFactory.newServiceProxy(this.form, this.form.getAppProxy()).refuseToOperator(this.info, this.operatorID);
        return super.doInBackground();
    }
}
