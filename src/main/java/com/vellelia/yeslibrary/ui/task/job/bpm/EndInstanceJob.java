/*
 * Ends a process instance through the BPM service, passing userInfo, and, only when reload is
 * true, clears the cached WorkitemInfo from the form and document and reloads the form afterwards.
 * With reload false the service call is made and no client-side state changes.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.proxy.IBPMServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;
import com.vellelia.yeslibrary.ui.util.FormUtil;

public class EndInstanceJob extends BaseAsyncJob<Object> {

    private final IForm form;
    private final long instanceID;
    private final String userInfo;
    private final boolean reload;

    public EndInstanceJob(IForm form, long instanceID, String userInfo, boolean reload) {
        this.form = form;
        this.instanceID = instanceID;
        this.userInfo = userInfo;
        this.reload = reload;
    }

    @Override
    public Object doInBackground() throws Exception {
        IBPMServiceProxy client = BPMServiceProxyFactory.newServiceProxy(this.form, form.getAppProxy());
        client.endInstance(this.instanceID,userInfo);

        // 清除表单与文档中缓存的WorkitemInfo
        if(reload){
            form.setSysExpandValue("WorkitemInfo", null);
            Object b = form.getDocument().getExpandData("WorkitemInfo");
            if (b != null) {
                form.getDocument().putExpandData("WorkitemInfo", null);
            }
        }

        return super.doInBackground();
    }

    @Override
    public Object onPostExecute(Object result) throws Exception {
        if(reload){
            FormUtil.reloadWithForm(this.form);
        }
        return super.onPostExecute(result);
    }
}
