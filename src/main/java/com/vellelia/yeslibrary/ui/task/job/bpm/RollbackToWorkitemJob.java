/*
 * Rolls the process back to a given workitem through the BPM service in the background. It then
 * clears the workitem info cached on the form and its document, and always reloads the form
 * afterwards. The clearing must happen before the reload, or the reloaded form could pick up the
 * cached entry from before the rollback.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.proxy.IBPMServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;
import com.vellelia.yeslibrary.ui.util.FormUtil;

public class RollbackToWorkitemJob extends BaseAsyncJob<Boolean> {
    private final IForm form;
    private final long WID;
    /**
     * Sent to the server unchanged as the second argument of `rollbackToWorkitem`.
     */
    private boolean logicCheck;

    public RollbackToWorkitemJob(IForm form, long WID, boolean logicCheck) {
        this.form = form;
        this.WID = WID;
        this.logicCheck = logicCheck;
    }

    @Override
    public Boolean doInBackground() throws Exception {
        IBPMServiceProxy bpmServiceProxy = BPMServiceProxyFactory.newServiceProxy(this.form, this.form.getAppProxy());
        bpmServiceProxy.rollbackToWorkitem(this.WID, this.logicCheck);
        this.form.setSysExpandValue("WorkitemInfo", null);
        // The document is fetched once and reused for both the read and the write of the expand
        // entry.
        Document doc = this.form.getDocument();
        Object workitemInfo = doc.getExpandData("WorkitemInfo");
        if (workitemInfo != null) {
            doc.putExpandData("WorkitemInfo", null);
        }

        return super.doInBackground();
    }

    @Override
    public Object onPostExecute(Boolean result) throws Exception {
        FormUtil.reloadWithForm(this.form);
        return super.onPostExecute(result);
    }
}
