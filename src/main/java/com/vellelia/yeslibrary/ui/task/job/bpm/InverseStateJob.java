/*
 * Calls the BPM service's inverseState for a process instance with the given stateIndex, then
 * yields the base job's result; the form only builds the proxy and is not reloaded.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.proxy.IBPMServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

public class InverseStateJob extends BaseAsyncJob<Boolean> {
    private final IForm form;
    private final long instanceID;
    /**
     * Passed as is; no range check is made here, so any index reaches the service.
     */
    private final int stateIndex;

    public InverseStateJob(IForm form, long instanceID, int stateIndex) {
        this.form = form;
        this.instanceID = instanceID;
        this.stateIndex = stateIndex;
    }

    @Override
    public Boolean doInBackground() throws Exception {
        IBPMServiceProxy service = BPMServiceProxyFactory.newServiceProxy(form, form.getAppProxy());
        service.inverseState(instanceID, stateIndex);
        return super.doInBackground();
    }
}
