/*
 * Sends one state action, named by processKey and actionNodeKey, together with OIDList, a result
 * code and user text to the BPM service's batchStateAction in a single call. No cached
 * WorkitemInfo is cleared and the form is not reloaded afterwards, so callers that need fresh data
 * must refresh it themselves.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.proxy.IBPMServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

import java.util.ArrayList;

public class BatchStateActionJob extends BaseAsyncJob<Boolean> {
    private final IForm form;
    private final String processKey;
    private final String actionNodeKey;
    /**
     * Kept by reference as an ArrayList; the service receives the same instance the caller passed
     * in.
     */
    private final ArrayList<Long> OIDList;
    private final int result;
    private final String userInfo;

    public BatchStateActionJob(IForm form, String processKey, String actionNodeKey,ArrayList<Long> OIDList,
                               int result, String userInfo) {
        this.form = form;
        this.processKey = processKey;
        this.actionNodeKey = actionNodeKey;
        this.OIDList = OIDList;
        this.result = result;
        this.userInfo = userInfo;
    }

    @Override
    public Boolean doInBackground() throws Exception {
        IBPMServiceProxy client = BPMServiceProxyFactory.newServiceProxy(this.form, form.getAppProxy());
        client.batchStateAction(processKey, actionNodeKey, OIDList, result, userInfo);
        return super.doInBackground();
    }
}
