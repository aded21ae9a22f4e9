/*
 * Launches a task at the node named by nodeKey through the extended BPM service. The workitem ID,
 * the PPObject, the launch info and the hideActiveWorkitem flag are passed along unchanged.
 * Nothing is cleared and the form is not reloaded afterwards.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.bpm.meta.transform.PPObject;
import com.vellelia.yeslibrary.proxy.BPMExtendServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

public class LaunchTaskJob extends BaseAsyncJob<Object> {
    
    private final IForm form;
    private final Long WID;
    private final String nodeKey;
    private final PPObject ppObject;
    private final String launchInfo;
    private final boolean hideActiveWorkitem;

    public LaunchTaskJob(IForm form, Long WID, String nodeKey, PPObject ppObject, String launchInfo, boolean hideActiveWorkitem) {
        this.form = form;
        this.WID = WID;
        this.nodeKey = nodeKey;
        this.ppObject = ppObject;
        this.launchInfo = launchInfo;
        this.hideActiveWorkitem = hideActiveWorkitem;
    }

    @Override
    public Object doInBackground() throws Exception {
        // This job uses BPMExtendServiceProxyFactory, not the BPMServiceProxyFactory that most
        // neighbouring jobs use. The service's return value is not kept; the job's result is the
        // base job's default.
        BPMExtendServiceProxyFactory.newServiceProxy(this.form, this.form.getAppProxy()).launchTask(this.WID, this.nodeKey, this.ppObject, this.launchInfo, this.hideActiveWorkitem);
        return super.doInBackground();
    }
}
