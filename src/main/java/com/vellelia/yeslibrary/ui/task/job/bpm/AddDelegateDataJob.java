/*
 * Registers a delegation record on the BPM service as an async job: the constructor keeps every
 * argument unchanged, and doInBackground builds a service proxy from the form and its app proxy
 * and passes the values on in the same order. The service call returns nothing here, so the job's
 * result is whatever the base job's doInBackground yields.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.proxy.IBPMServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

import java.util.Date;

public class AddDelegateDataJob extends BaseAsyncJob<Boolean> {
    private final IForm form;
    private final int delegateType;
    private final long srcOperatorID;
    private final long tgtOperatorID;
    private final int objectType;
    private final String objectKey;
    private final String nodeKey;
    private final Date startTime;
    /**
     * Sent alongside startTime and endTime; this class does not check whether either date is null
     * or whether they are in order, it forwards all three as given.
     */
    private final boolean alwaysValid;
    private final Date endTime;

    public AddDelegateDataJob(IForm form, int delegateType, long srcOperatorID, long tgtOperatorID, int objectType,
                              String objectKey, String nodeKey, Date startTime, boolean alwaysValid, Date endTime) {
        this.form = form;
        this.delegateType = delegateType;
        this.srcOperatorID = srcOperatorID;
        this.tgtOperatorID = tgtOperatorID;
        this.objectType = objectType;
        this.objectKey = objectKey;
        this.nodeKey = nodeKey;
        this.startTime = startTime;
        this.alwaysValid = alwaysValid;
        this.endTime = endTime;
    }

    @Override
    public Boolean doInBackground() throws Exception {
        IBPMServiceProxy service = BPMServiceProxyFactory.newServiceProxy(form, form.getAppProxy());
        service.addDelegateData(delegateType, srcOperatorID, tgtOperatorID, objectType, objectKey,
            nodeKey, startTime, alwaysValid, endTime);
        return super.doInBackground();
    }
}
