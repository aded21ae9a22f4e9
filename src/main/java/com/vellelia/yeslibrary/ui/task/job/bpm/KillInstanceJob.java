/*
 * Kills a process instance through the BPM service in the background. When reload is set, it also
 * drops the workitem info cached on the form and reloads the form. The clearing runs in
 * doInBackground right after the kill call. The reload waits for onPostExecute, so it always sees
 * the cleared state.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;
import com.vellelia.yeslibrary.ui.util.FormUtil;

public class KillInstanceJob extends BaseAsyncJob<Object> {
    
    private final IForm form;
    private final long instanceID;
    private final String userInfo;
    private final boolean reload;

    public KillInstanceJob(IForm form, long instanceID, String userInfo, boolean reload) {
        this.form = form;
        this.instanceID = instanceID;
        this.userInfo = userInfo;
        this.reload = reload;
    }

    @Override
    public Object doInBackground() throws Exception {
        BPMServiceProxyFactory.newServiceProxy(this.form, this.form.getAppProxy()).killInstance(this.instanceID, this.userInfo);
        // WorkitemInfo is kept in two places, a system value on the form and expand data on its
        // document. Both are nulled so that neither copy carries the killed instance into the
        // reload.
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
    public Object onPostExecute(Object result) throws Exception {
        if (this.reload) {
            FormUtil.reloadWithForm(this.form);
        }
        return super.onPostExecute(result);
    }
}
