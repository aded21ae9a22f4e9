/*
 * Restarts a process instance by its instance ID through the BPM service. When reload is set, it
 * clears the workitem info cached on the form and its document after the restart. The form is then
 * reloaded in onPostExecute, so the reload always sees the cleared state.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;
import com.vellelia.yeslibrary.ui.util.FormUtil;

public class RestartInstanceJob extends BaseAsyncJob<Boolean> {
    
    private final IForm form;
    private final long instanceID;
    private final boolean reload;

    public RestartInstanceJob(IForm form, long instanceID, boolean reload) {
        this.form = form;
        this.instanceID = instanceID;
        this.reload = reload;
    }

    @Override
    public Boolean doInBackground() throws Exception {
        BPMServiceProxyFactory.newServiceProxy(this.form, this.form.getAppProxy()).restartInstance(this.instanceID);
        // Without this clearing, the WorkitemInfo still held on the form or its document could be
        // carried into the reloaded form.
        if (this.reload) {
            this.form.setSysExpandValue("WorkitemInfo", null);
            Object WID = this.form.getDocument().getExpandData("WorkitemInfo");
            if (WID != null) {
                this.form.getDocument().putExpandData("WorkitemInfo", null);
            }
        }
        return super.doInBackground();
    }

    @Override
    public Object onPostExecute(Boolean result) throws Exception {
        // reload guards both this step and the clearing above, so the two always go together.
        if (this.reload) {
            FormUtil.reloadWithForm(this.form);
        }
        return super.onPostExecute(result);
    }
}
