/*
 * Commits several workitems in one BPM service call, identified by the entries of WIDList, with
 * one result code and user text applied to the whole batch.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.proxy.IBPMServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

import java.util.List;

public class BatchCommitWorkitemByWIDJob extends BaseAsyncJob<Boolean> {
    private final IForm form;
    private final List<Long> WIDList;
    private final int result;
    private final String userInfo;

    public BatchCommitWorkitemByWIDJob(IForm form, List<Long> WIDList, int result, String userInfo) {
        this.form = form;
        this.WIDList = WIDList;
        this.result = result;
        this.userInfo = userInfo;
    }

    @Override
    public Boolean doInBackground() throws Exception {
        IBPMServiceProxy bpmService = BPMServiceProxyFactory.newServiceProxy(form, form.getAppProxy());
        bpmService.batchCommitWorkitemByWID(WIDList,result,userInfo);
        // Returns true without consulting the base job, so the result is true whenever the service
        // call does not throw; a failure shows up only as the exception.
        return true;
    }
}
