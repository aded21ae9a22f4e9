/*
 * Revokes a workitem through the BPM service in the background, then unconditionally clears the
 * cached workitem info and reloads the form. Unlike jobs with a `reload` flag, this one always
 * refreshes the form after the call.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.proxy.IBPMServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;
import com.vellelia.yeslibrary.ui.util.FormUtil;

public class RevokeWorkitemJob extends BaseAsyncJob<Boolean> {
    private final IForm form;
    private final long WID;
    private final String userInfo;

    public RevokeWorkitemJob(IForm form, long WID, String userInfo) {
        this.form = form;
        this.WID = WID;
        this.userInfo = userInfo;
    }

    @Override
    public Boolean doInBackground() throws Exception {
        IBPMServiceProxy bpmServiceProxy = BPMServiceProxyFactory.newServiceProxy(this.form, this.form.getAppProxy());
        // If the revoke throws, no cached data is cleared and the `true` below is never returned.
        bpmServiceProxy.revokeWorkitem(this.WID, this.userInfo);
        this.form.setSysExpandValue("WorkitemInfo", null);
        Object workitemInfo = this.form.getDocument().getExpandData("WorkitemInfo");
        if (workitemInfo != null) {
            this.form.getDocument().putExpandData("WorkitemInfo", null);
        }

        // A normal return is always `true`, so a failure can only be seen as an exception, never
        // as `false`.
        return true;
    }

    @Override
    public Object onPostExecute(Boolean result) throws Exception {
        FormUtil.reloadWithForm(this.form);
        return super.onPostExecute(result);
    }
}
