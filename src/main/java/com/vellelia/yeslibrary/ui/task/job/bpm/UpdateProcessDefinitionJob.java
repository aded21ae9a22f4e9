/*
 * Asks the BPM service to update a process definition, named by key and version number, in a
 * background job. The form is used only to build the service proxy, and nothing on it is changed
 * or reloaded.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.proxy.IBPMServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

public class UpdateProcessDefinitionJob extends BaseAsyncJob<Object> {
    private final IForm form;
    private final String processKey;
    private final int processVer;

    public UpdateProcessDefinitionJob(IForm form, String processKey, int processVer) {
        this.form = form;
        this.processKey = processKey;
        this.processVer = processVer;
    }

    @Override
    public Object doInBackground() throws Exception {
        IBPMServiceProxy bpmServiceProxy = BPMServiceProxyFactory.newServiceProxy(this.form, this.form.getAppProxy());
        // The key and version are forwarded as given, with no range check here; an exception skips
        // the base `doInBackground`.
        bpmServiceProxy.updateProcessDefinition(this.processKey, this.processVer);
        return super.doInBackground();
    }
}
