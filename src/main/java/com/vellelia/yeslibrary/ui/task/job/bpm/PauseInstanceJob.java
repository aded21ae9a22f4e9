/*
 * Pauses a process instance through the BPM service in the background. When reload is set, it also
 * clears the workitem info cached on the form and its document, then reloads the form. The
 * clearing runs after the pause call in doInBackground, and the reload waits for onPostExecute, so
 * the reload sees the cleared state.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;
import com.vellelia.yeslibrary.ui.util.FormUtil;

public class PauseInstanceJob extends BaseAsyncJob<Object> {
    
    private final IForm form;
    private final Long instanceID;
    private final String userInfo;
    private boolean reload;

    /**
     * instanceID is kept as a boxed Long. It is handed to pauseInstance as is.
     */
    public PauseInstanceJob(IForm form, Long instanceID, String userInfo, boolean reload) {
        this.form = form;
        this.instanceID = instanceID;
        this.userInfo = userInfo;
        this.reload = reload;
    }

    @Override
    public Object doInBackground() throws Exception {
        BPMServiceProxyFactory.newServiceProxy(this.form, this.form.getAppProxy()).pauseInstance(this.instanceID, this.userInfo);
        // Nulling both the form's system value and the document's expand data keeps either copy of
        // the paused instance's workitem from surviving the reload.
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
