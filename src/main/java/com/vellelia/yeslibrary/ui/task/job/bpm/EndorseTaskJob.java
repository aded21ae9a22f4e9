/*
 * Sends an endorse request for WID with operatorID and launchInfo through the extended BPM service
 * proxy, then clears the cached WorkitemInfo and reloads the form; it is the single-operator
 * counterpart of BatchEndorseTaskJob and keeps the same clear-then-reload order.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.proxy.BPMExtendServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;
import com.vellelia.yeslibrary.ui.util.FormUtil;

public class EndorseTaskJob extends BaseAsyncJob<Object> {
    private final IForm form;
    private final Long WID;
    private final Long operatorID;
    private final String launchInfo;

    public EndorseTaskJob(IForm form, Long WID, Long operatorID, String launchInfo) {
        this.form = form;
        this.WID = WID;
        this.operatorID = operatorID;
        this.launchInfo = launchInfo;
    }

    @Override
    public Object doInBackground() throws Exception {
        BPMExtendServiceProxyFactory.newServiceProxy(form, form.getAppProxy())
                .endorseTask(WID, operatorID, launchInfo);

        // 清除表单与文档中缓存的WorkitemInfo
        form.setSysExpandValue("WorkitemInfo", null);
        Object b = form.getDocument().getExpandData("WorkitemInfo");
        if (b != null) {
            form.getDocument().putExpandData("WorkitemInfo", null);
        }

        return super.doInBackground();
    }

    @Override
    public Object onPostExecute(Object result) throws Exception {
        FormUtil.reloadWithForm(this.form);
        return super.onPostExecute(result);
    }
}
