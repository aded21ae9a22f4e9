/*
 * Recalls a process instance through the BPM service, either by instance ID or by object ID. When
 * reload is set, it clears the form's cached workitem info after the recall and reloads the form
 * in onPostExecute. The reload therefore comes after both steps.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.proxy.IBPMServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;
import com.vellelia.yeslibrary.ui.util.FormUtil;

public class RecallInstanceJob extends BaseAsyncJob<Boolean> {

    private final IForm form;
    private final long instanceID;
    private final String userInfo;
    private final boolean reload;
    private final boolean isByOID;

    public RecallInstanceJob(IForm form, long instanceID, String userInfo, boolean reload, boolean isByOID) {
        this.form = form;
        this.instanceID = instanceID;
        this.userInfo = userInfo;
        this.reload = reload;
        this.isByOID = isByOID;
    }

    @Override
    public Boolean doInBackground() throws Exception {
        IBPMServiceProxy proxy = BPMServiceProxyFactory.newServiceProxy(this.form, this.form.getAppProxy());
        // With isByOID set, the value in instanceID is sent to recallInstanceByOID as an object
        // ID. Otherwise it is sent to recallInstance as an instance ID.
        if (isByOID) {
            proxy.recallInstanceByOID(this.instanceID, this.userInfo);
        } else {
            proxy.recallInstance(this.instanceID, this.userInfo);
        }
        // Both copies of WorkitemInfo, on the form and on its document, are nulled so the reload
        // does not show the recalled workitem.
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
        // reload guards both this step and the clearing in doInBackground, so both happen or
        // neither does.
        if (this.reload) {
            FormUtil.reloadWithForm(this.form);
        }
        return super.onPostExecute(result);
    }
}
