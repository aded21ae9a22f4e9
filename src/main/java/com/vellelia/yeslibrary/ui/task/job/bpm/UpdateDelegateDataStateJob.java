/*
 * Turns a delegation record on or off through the BPM service in the background. It leaves the
 * form and its cached data untouched and does not reload anything after the call.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.proxy.IBPMServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

public class UpdateDelegateDataStateJob extends BaseAsyncJob<Boolean> {
    private final IForm form;
    private final long delegateID;
    private final boolean onUse;

    public UpdateDelegateDataStateJob(IForm form, long delegateID, boolean onUse) {
        this.form = form;
        this.delegateID = delegateID;
        this.onUse = onUse;
    }

    @Override
    public Boolean doInBackground() throws Exception {
        IBPMServiceProxy bpmServiceProxy = BPMServiceProxyFactory.newServiceProxy(this.form, this.form.getAppProxy());
        // `onUse` is passed straight through; a failure here propagates before the base result is
        // produced.
        bpmServiceProxy.updateDelegateDataState(this.delegateID, this.onUse);
        return super.doInBackground();
    }
}
