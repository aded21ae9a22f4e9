/*
 * Deletes one delegation record, given by delegateID, through the BPM service proxy built from the
 * form and its app proxy, then yields the base job's result; the form is neither reloaded nor is
 * its cache touched.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.proxy.IBPMServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

public class DeleteDelegateDataJob extends BaseAsyncJob<Boolean> {
    private final IForm form;
    private final long delegateID;

    public DeleteDelegateDataJob(IForm form, long delegateID) {
        this.form = form;
        this.delegateID = delegateID;
    }

    @Override
    public Boolean doInBackground() throws Exception {
        IBPMServiceProxy service = BPMServiceProxyFactory.newServiceProxy(form, form.getAppProxy());
        service.deleteDelegateData(delegateID);
        return super.doInBackground();
    }
}
