/*
 * Cancels the distribution of workitem WID through the BPM service proxy built from the form and
 * its app proxy, and returns the base job's result; the job is typed Object, not Boolean, so
 * callers get the base value unchanged.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.proxy.IBPMServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

public class CancelDistributeWorkitemJob extends BaseAsyncJob<Object> {
    private final IForm form;
    private final Long WID;

    public CancelDistributeWorkitemJob(IForm form, Long WID) {
        this.form = form;
        this.WID = WID;
    }

    @Override
    public Object doInBackground() throws Exception {
        IBPMServiceProxy service = BPMServiceProxyFactory.newServiceProxy(form, form.getAppProxy());
        service.cancelDistributeWorkitem(WID);
        return super.doInBackground();
    }
}
