/*
 * Transfers a workitem to another operator through the extended BPM service proxy in the
 * background. It passes every constructor argument to `transferTask` unchanged. Unlike the other
 * workflow jobs, it neither clears cached workitem info nor reloads the form; any refresh is left
 * to the caller.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.proxy.BPMExtendServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

public class TransferTaskJob extends BaseAsyncJob<Object> {
    private final IForm form;
    /**
     * Kept as a boxed `Long`, as is `operatorID`, and both are passed to `transferTask` as they
     * are.
     */
    private final Long WID;
    private final Long operatorID;
    private final boolean createRecord;
    private final String userInfo;
    private final int auditResult;
    private final long srcOperator;
    private final int transferType;

    public TransferTaskJob(IForm form, Long WID, Long operatorID, boolean createRecord, String userInfo, int auditResult, long srcOperator, int transferType) {
        this.form = form;
        this.WID = WID;
        this.operatorID = operatorID;
        this.createRecord = createRecord;
        this.userInfo = userInfo;
        this.auditResult = auditResult;
        this.srcOperator = srcOperator;
        this.transferType = transferType;
    }

    @Override
    public Object doInBackground() throws Exception {
        // A new proxy is built from the form on each run. An exception from `transferTask` reaches
        // the caller before the base `doInBackground` runs.
        BPMExtendServiceProxyFactory.newServiceProxy(this.form, this.form.getAppProxy())
                .transferTask(this.WID, this.operatorID, this.createRecord, this.userInfo, this.auditResult, this.srcOperator, this.transferType);
        return super.doInBackground();
    }
}
