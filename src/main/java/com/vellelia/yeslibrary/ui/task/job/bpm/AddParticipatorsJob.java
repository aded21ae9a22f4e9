/*
 * Adds a list of operators as participators on a node of a process instance through the BPM
 * service proxy, which is built from the form and its app proxy on each run.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.proxy.IBPMServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

import java.util.ArrayList;

public class AddParticipatorsJob extends BaseAsyncJob<Boolean> {
    private final IForm form;
    /**
     * Stored by reference, not copied, so changes the caller makes to the list before the job runs
     * reach the service call.
     */
    private final ArrayList<Long> operatorList;
    private final String nodeKey;
    private final Long instanceID;
    private final Boolean isInsert;

    public AddParticipatorsJob(IForm form, ArrayList<Long> operatorList, String nodeKey, Long instanceID,
                               Boolean isInsert) {
        this.form = form;
        this.operatorList = operatorList;
        this.nodeKey = nodeKey;
        this.instanceID = instanceID;
        this.isInsert = isInsert;
    }

    @Override
    public Boolean doInBackground() throws Exception {
        IBPMServiceProxy service = BPMServiceProxyFactory.newServiceProxy(form, form.getAppProxy());
        service.addParticipators(operatorList ,nodeKey, instanceID, isInsert);
        return super.doInBackground();
    }
}
