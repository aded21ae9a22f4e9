/*
 * Moves a process instance from node srcNode to node tgtNode through the BPM service's
 * forcibleMove call, then reloads the form in onPostExecute.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.proxy.IBPMServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;
import com.vellelia.yeslibrary.ui.util.FormUtil;

public class ForcibleMoveJob extends BaseAsyncJob<Object> {

    private final IForm form;
    private final long instanceID;
    private final int srcNode;
    private final int tgtNode;

    public ForcibleMoveJob(IForm form, long instanceID, int srcNode, int tgtNode) {
        this.form = form;
        this.instanceID = instanceID;
        this.srcNode = srcNode;
        this.tgtNode = tgtNode;
    }

    @Override
    public Object doInBackground() throws Exception {
        IBPMServiceProxy client = BPMServiceProxyFactory.newServiceProxy(this.form, form.getAppProxy());
        client.forcibleMove(instanceID, srcNode, tgtNode);
        return super.doInBackground();
    }

    @Override
    public Object onPostExecute(Object result) throws Exception {
        // Unlike the endorse and commit jobs, no cached WorkitemInfo is cleared before this
        // reload, so any value stored on the form or document is kept.
        FormUtil.reloadWithForm(this.form);
        return super.onPostExecute(result);
    }
}
