/*
 * Submits a batch endorse request for one workitem through the extended BPM service proxy, then
 * drops the form's and document's cached WorkitemInfo and reloads the form. The order matters: the
 * cache is cleared in doInBackground only after the service call returns, and onPostExecute then
 * reloads the form, so the reload does not reuse the stale WorkitemInfo. If the service call
 * throws, the cache is left as it was.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.bpm.meta.transform.PPObject;
import com.vellelia.yeslibrary.proxy.BPMExtendServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;
import com.vellelia.yeslibrary.ui.util.FormUtil;

public class BatchEndorseTaskJob extends BaseAsyncJob<Boolean> {

    private IForm form;
    private long workitemID;
    private PPObject pb;
    private String launchInfo;
    private boolean inOrder;

    public BatchEndorseTaskJob(IForm form, long workitemID, PPObject pb, String launchInfo, boolean inOrder) {
        this.form = form;
        this.workitemID = workitemID;
        this.pb = pb;
        this.launchInfo = launchInfo;
        this.inOrder = inOrder;
    }

    @Override
    public Boolean doInBackground() throws Exception {
        BPMExtendServiceProxyFactory.newServiceProxy(this.form, form.getAppProxy())
                .BatchEndorseTask(workitemID, pb, launchInfo, inOrder);

        // 清除表单与文档中缓存的WorkitemInfo
        form.setSysExpandValue("WorkitemInfo", null);
        // The document entry is overwritten with null only when one exists, so a document with no
        // WorkitemInfo is left unchanged.
        Object b = form.getDocument().getExpandData("WorkitemInfo");
        if (b != null) {
            form.getDocument().putExpandData("WorkitemInfo", null);
        }

        return super.doInBackground();
    }


    @Override
    public Object onPostExecute(Boolean result) throws Exception {
        FormUtil.reloadWithForm(this.form);
        return super.onPostExecute(result);
    }
}
