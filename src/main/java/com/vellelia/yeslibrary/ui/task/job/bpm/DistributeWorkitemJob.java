/*
 * Distributes a single workitem WID to the operator optID with one BPM service call and yields the
 * base job's result; BatchDistributeWorkitemJob does the same for a list of WID values.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.proxy.IBPMServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

public class DistributeWorkitemJob extends BaseAsyncJob<Boolean> {
    private final IForm form;
    private final Long WID;
    /**
     * Both ids are boxed and forwarded without a null check.
     */
    private final Long optID;

    public DistributeWorkitemJob(IForm form, Long WID, Long optID) {
        this.form = form;
        this.WID = WID;
        this.optID = optID;
    }

    @Override
    public Boolean doInBackground() throws Exception {
        IBPMServiceProxy service = BPMServiceProxyFactory.newServiceProxy(form, form.getAppProxy());
        service.distributeWorkitem(WID, optID);
        return super.doInBackground();
    }
}
