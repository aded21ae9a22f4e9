/*
 * Fetches one page of rows for a single table in the background, reusing the form's filter
 * settings. It returns only that table and changes nothing on the form.
 */
package com.vellelia.yeslibrary.ui.task.job;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.document.struct.FilterMap;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

public class QueryPageDataJob extends BaseAsyncJob<DataTable> {

    protected final IForm form;
    protected final String tableKey;
    protected final int startRow;
    protected final int maxRows;

    public QueryPageDataJob(IForm form, String tableKey, int startRow, int maxRows) {
        this.form = form;
        this.tableKey = tableKey;
        // Negative values are clamped: startRow -5 becomes 0, and maxRows -1 becomes 0.
        this.startRow = Math.max(0, startRow);
        this.maxRows = Math.max(0, maxRows);
    }

    @Override
    public DataTable doInBackground() throws Exception {
        // Cloning keeps the paging settings out of the form's own filter map.
        FilterMap filterMap = form.getFilterMap().clone();
        // Makes sure a filter entry exists for the table before its start row and row limit are
        // set below.
        filterMap.getTableFilterNotNull(this.tableKey);
        filterMap.setType(2);
        filterMap.setNeedDocInfo(false);
        filterMap.setStartRow(this.tableKey, this.startRow);
        filterMap.setMaxRows(this.tableKey, this.maxRows);
        Document doc = ServiceProxyFactory.newServiceProxy(this.form, form.getAppProxy())
                .loadByForm(this.form, this.form.getMetaForm(), filterMap.getOID(), filterMap, this.form.getCondParas());
        // Only the requested table is returned; the rest of the loaded document is discarded.
        return doc.get(this.tableKey);
    }
}
