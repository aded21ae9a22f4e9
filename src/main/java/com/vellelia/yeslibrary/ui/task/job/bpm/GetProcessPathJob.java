/*
 * Loads the process path for OID from the BPM service and returns it directly as the job result,
 * bypassing the base job's doInBackground; the form is used only to build the proxy and is not
 * changed.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.proxy.IBPMServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

public class GetProcessPathJob extends BaseAsyncJob<Object> {
    private final IForm form;
    private final Long OID;

    public GetProcessPathJob(IForm form, Long OID) {
        this.form = form;
        this.OID = OID;
    }

    @Override
    public Object doInBackground() throws Exception {
        IBPMServiceProxy bpmService = BPMServiceProxyFactory.newServiceProxy(form, form.getAppProxy());
        return bpmService.loadProcessPath(OID);
    }
}
