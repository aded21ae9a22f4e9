/*
 * Asks the BPM service to resend a message for a node of a process instance, identified by node
 * ID, instance ID and inline node ID.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.proxy.IBPMServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

public class ResendMessageJob extends BaseAsyncJob<Boolean> {
    
    private final IForm form;
    private final int nodeID;
    private final long instanceID;
    private final int inlineNodeID;

    public ResendMessageJob(IForm form, int nodeID, long instanceID, int inlineNodeID) {
        this.form = form;
        this.nodeID = nodeID;
        this.instanceID = instanceID;
        this.inlineNodeID = inlineNodeID;
    }

    @Override
    public Boolean doInBackground() throws Exception {
        IBPMServiceProxy proxy = BPMServiceProxyFactory.newServiceProxy(this.form, this.form.getAppProxy());
        proxy.resendMessage(this.nodeID, this.instanceID, this.inlineNodeID);
        // The result is a fixed true once the call returns. A failure surfaces only as an
        // exception from resendMessage.
        return true;
    }
}
