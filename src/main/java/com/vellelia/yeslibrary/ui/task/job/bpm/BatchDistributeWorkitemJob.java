/*
 * Sends the whole WIDList with the single optID to the BPM service's batchDistributeWorkitem in
 * one call, then yields the base job's result.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.proxy.IBPMServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

import java.util.List;

public class BatchDistributeWorkitemJob extends BaseAsyncJob<Boolean> {
    private final IForm form;
    private final List<Long> WIDList;
    /**
     * Boxed, so a null here is passed to the service as is; this class does not check it.
     */
    private final Long optID;

    public BatchDistributeWorkitemJob(IForm form, List<Long> WIDList, Long optID) {
        this.form = form;
        this.WIDList = WIDList;
        this.optID = optID;
    }

    @Override
    public Boolean doInBackground() throws Exception {
        IBPMServiceProxy service = BPMServiceProxyFactory.newServiceProxy(form, form.getAppProxy());
        service.batchDistributeWorkitem(WIDList, optID);
        return super.doInBackground();
    }
}
