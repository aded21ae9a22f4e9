/*
 * Reloads one table of a form from the service using a clone of the form's filter map. It then
 * puts the loaded table back on the form with setTable. The two steps can run as an async job or
 * together through runInAsyncThread.
 */
package com.vellelia.yeslibrary.ui.task.job;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.document.struct.FilterMap;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

public class ReloadTableJob extends BaseAsyncJob<DataTable> {

    private final IForm form;
    private final String tableKey;

    public ReloadTableJob(IForm form, String tableKey) {
        this.form = form;
        this.tableKey = tableKey;
    }

    @Override
    public DataTable doInBackground() throws Exception {
        FilterMap filterMap = form.getFilterMap().clone();
        // Makes sure a filter entry exists for this table before the load.
        filterMap.getTableFilterNotNull(this.tableKey);
        filterMap.setType(2);
        filterMap.setNeedDocInfo(false);
        Document doc = ServiceProxyFactory.newServiceProxy(this.form, form.getAppProxy())
                .loadByForm(this.form, this.form.getMetaForm(), filterMap.getOID(), filterMap, this.form.getCondParas());
        // Only the requested table is kept from the loaded document.
        return doc.get(this.tableKey);
    }

    @Override
    public Object onPostExecute(DataTable result) throws Exception {
        this.form.setTable(this.tableKey, result);
        return super.onPostExecute(result);
    }

    /**
     * Runs both phases in sequence on the calling thread and returns what onPostExecute returns.
     * setTable therefore also runs on that thread.
     */
    public Object runInAsyncThread() throws Exception {
        return onPostExecute(doInBackground());
    }
}
