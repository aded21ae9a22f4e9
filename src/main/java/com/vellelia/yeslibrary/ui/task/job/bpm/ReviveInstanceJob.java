/*
 * Asks the BPM service to revive a finished or stopped process instance in the background. With
 * `reload` set, the job drops the cached workitem info and then reloads the form. The server call
 * and the cache clearing run in `doInBackground`; the form reload runs in `onPostExecute`.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.proxy.IBPMServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;
import com.vellelia.yeslibrary.ui.util.FormUtil;

public class ReviveInstanceJob extends BaseAsyncJob<Object> {
    /**
     * Held as a primitive `long`, so a caller cannot pass a missing id here.
     */
    private final long instanceID;
    private final IForm form;
    private final String userInfo;
    private final boolean reload;

    public ReviveInstanceJob(IForm form, long instanceID, String userInfo, boolean reload) {
        this.form = form;
        this.instanceID = instanceID;
        this.userInfo = userInfo;
        this.reload = reload;
    }

    @Override
    public Object doInBackground() throws Exception {
        IBPMServiceProxy bpmServiceProxy = BPMServiceProxyFactory.newServiceProxy(this.form, this.form.getAppProxy());
        // A failure here skips both the cache clearing and the reload, because the exception
        // leaves `doInBackground` first.
        bpmServiceProxy.reviveInstance(instanceID, userInfo);

        if (this.reload) {
            // Clearing both the form's system value and the document's expand entry keeps the
            // reloaded form from reusing workitem info from before the revive.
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
