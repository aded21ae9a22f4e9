/*
 * Commits several workitems in one BPM service call, keyed by the entries of OIDList rather than
 * WID values, with one result code and user text sent for the whole list.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.proxy.IBPMServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

import java.util.List;

public class BatchCommitWorkitemJob extends BaseAsyncJob<Boolean> {
    private final IForm form;
    private final List<Long> OIDList;
    private final int result;
    private final String userInfo;

    public BatchCommitWorkitemJob(IForm form, List<Long> OIDList, int result, String userInfo) {
        this.form = form;
        this.OIDList = OIDList;
        this.result = result;
        this.userInfo = userInfo;
    }

    @Override
    public Boolean doInBackground() throws Exception {
        IBPMServiceProxy bpmService = BPMServiceProxyFactory.newServiceProxy(form, form.getAppProxy());
        bpmService.batchCommitWorkitem(OIDList,result,userInfo);
        // True means only that batchCommitWorkitem returned without throwing; the base job's
        // result is not used here.
        return true;
    }
}
