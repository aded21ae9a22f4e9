/*
 * Asks the BPM service to resume a process instance from a background job. When `reload` is set,
 * the job also clears the workitem info cached on the form and its document, then reloads the
 * form. The clearing happens in `doInBackground` and the reload in `onPostExecute`, and both are
 * gated by the same `reload` flag.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.proxy.IBPMServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;
import com.vellelia.yeslibrary.ui.util.FormUtil;

public class ResumeJob extends BaseAsyncJob<Object> {
    private final IForm form;
    private final Long instanceID;
    private final String userInfo;
    private final boolean reload;

    public ResumeJob(IForm form, Long instanceID, String userInfo, boolean reload) {
        this.form = form;
        this.instanceID = instanceID;
        this.userInfo = userInfo;
        this.reload = reload;
    }

    @Override
    public Object doInBackground() throws Exception {
        IBPMServiceProxy proxy = BPMServiceProxyFactory.newServiceProxy(form, form.getAppProxy());
        // If `resume` throws, the exception propagates before the cache is touched, so the form
        // keeps its old workitem info and nothing is reloaded.
        proxy.resume(this.instanceID, this.userInfo);
        if (this.reload) {
            // The entry is nulled on the form always, and on the document only if it holds a
            // value, so a reload cannot show workitem data from before the resume.
            this.form.setSysExpandValue("WorkitemInfo", null);
            Object workitemInfo = this.form.getDocument().getExpandData("WorkitemInfo");
            if (workitemInfo != null) {
                this.form.getDocument().putExpandData("WorkitemInfo", null);
            }
        }
        return super.doInBackground();
    }

    @Override
    public Object onPostExecute(Object result) throws Exception {
        if (this.reload) {
            FormUtil.reloadWithForm(this.form);
        }
        return super.onPostExecute(result);
    }
}
