/*
 * Asks the BPM service for the valid nodes of a process step as a background job: doInBackground
 * builds a service proxy from the stored form and its app proxy, then passes the five stored query
 * values straight to getValidNodes.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.proxy.IBPMServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

/**
 * Returns the DataTable from getValidNodes for nodeID, processKey, instanceID, ignoreDeep and
 * version, unchanged. Nothing is cached, so every run queries the service again.
 */
public class GetValidNodesJob extends BaseAsyncJob<DataTable> {
    private final IForm form;
    private final int nodeID;
    private final String processKey;
    private final long instanceID;
    private final boolean ignoreDeep;
    private final int version;

    /**
     * Arguments are stored without checks, so a null processKey or form is only met when the job
     * runs.
     */
    public GetValidNodesJob(IForm form, int nodeID, String processKey, long instanceID, boolean ignoreDeep, int version) {
        this.form = form;
        this.nodeID = nodeID;
        this.processKey = processKey;
        this.instanceID = instanceID;
        this.ignoreDeep = ignoreDeep;
        this.version = version;
    }

    @Override
    public DataTable doInBackground() throws Exception {
        // The proxy is built anew on each run from the form's current app proxy.
        IBPMServiceProxy service = BPMServiceProxyFactory.newServiceProxy(form, form.getAppProxy());
        return service.getValidNodes(nodeID, processKey, instanceID, ignoreDeep, version);
    }
}
