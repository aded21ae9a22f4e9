/*
 * Starts a BPM process instance for the form's document in the background. It then clears the
 * cached workitem info and always reloads the form. One of two server calls is chosen by
 * `pattern`: `"transit"` reuses an instance id already stored in the document, and any other value
 * starts a new instance from the form key, the document OID and `processKey`. `saveDoc` decides
 * whether the document is sent along with either call.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.proxy.IBPMServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;
import com.vellelia.yeslibrary.ui.util.FormUtil;

public class StartInstanceJob extends BaseAsyncJob<Object> {
    private final IForm form;
    private final String processKey;
    private final String pattern;
    /**
     * When false, `null` is passed in place of the document, so the server receives no document
     * with the start request.
     */
    private final boolean saveDoc;
    /**
     * Used only on the `"transit"` branch; the other branch ignores it, as well as `keepParts`.
     */
    private final int auditResult;
    private final boolean keepParts;

    public StartInstanceJob(IForm form, String processKey, String pattern, boolean saveDoc, int auditResult, boolean keepParts) {
        this.form = form;
        this.processKey = processKey;
        this.pattern = pattern;
        this.saveDoc = saveDoc;
        this.auditResult = auditResult;
        this.keepParts = keepParts;
    }

    @Override
    public Object doInBackground() throws Exception {
        IBPMServiceProxy bpmProxy = BPMServiceProxyFactory.newServiceProxy(this.form, this.form.getAppProxy());
        Document doc = this.form.getDocument();
        // The match ignores case, so `"TRANSIT"` or `"Transit"` also take this branch. `pattern`
        // must not be null, or `equalsIgnoreCase` throws before any server call.
        if (this.pattern.equalsIgnoreCase("transit")) {
            // This branch expects the document's `"BPM"` expand data to be a `DataTable` that
            // holds an `InstanceID` column.
            DataTable table = (DataTable) doc.getExpandData("BPM");
            long instanceID = table.getLong("InstanceID");
            if (this.saveDoc) {
                bpmProxy.dirStartInstance(instanceID, this.auditResult, doc, this.keepParts);
            } else {
                bpmProxy.dirStartInstance(instanceID, this.auditResult, null, this.keepParts);
            }
        } else {
            // On this branch `processKey` names the process to start, and `auditResult` and
            // `keepParts` are not sent.
            Long OID = doc.getOID();
            if (this.saveDoc) {
                bpmProxy.startInstance(this.form.getKey(), OID, this.processKey, doc);
            } else {
                bpmProxy.startInstance(this.form.getKey(), OID, this.processKey, null);
            }
        }

        // Reached only after the start call returns normally, so a failed start leaves the cached
        // workitem info in place.
        this.form.setSysExpandValue("WorkitemInfo", null);
        Object workitemInfo = doc.getExpandData("WorkitemInfo");
        if (workitemInfo != null) {
            doc.putExpandData("WorkitemInfo", null);
        }

        return super.doInBackground();
    }

    @Override
    public Object onPostExecute(Object result) throws Exception {
        FormUtil.reloadWithForm(this.form);
        return super.onPostExecute(result);
    }
}
