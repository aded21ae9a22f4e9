/*
 * Merges one page of query results into a list component's table. Rows are written starting at
 * startRow, and rows past the table's end are appended. Each affected row index is then reported
 * to the list component. When the form has no table yet, the page becomes the whole table without
 * any row notifications.
 */
package com.vellelia.yeslibrary.ui.task.job;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.task.event.UIProcessUtil;

public class FilterTableJob extends QueryPageDataJob {

    private final IListComponent comp;

    public FilterTableJob(IListComponent comp, String tableKey, int startRow, int maxRows) {
        super(comp.getForm(), tableKey, startRow, maxRows);
        this.comp = comp;
    }

    @Override
    public Object onPostExecute(DataTable result) throws Exception {
        DataTable dataTable = this.form.getTable(this.tableKey);
        int columnCount = result.getMetaData().getColumnCount();
        int size = result.size();
        if (dataTable != null) {
            for (int i = 0; i < size; i++) {
                // Page row i lands at table row startRow + i, so with startRow 20, page row 3 goes
                // to table row 23.
                int insertRowIndex = this.startRow + i;
                if (insertRowIndex >= dataTable.size()) {
                    // Past the current end, a new row is inserted, and the index it returns is
                    // used in case it differs from the requested one.
                    insertRowIndex = dataTable.insert(insertRowIndex);
                }
                for (int j = 0; j < columnCount; j++) {
                    // Values are copied by column position, so the page and the table must share
                    // the same column order.
                    dataTable.setObject(insertRowIndex, j, result.getObject(i, j));
                }
            }
            this.form.setTable(this.tableKey, dataTable);
            // The row notifications go out only after the table has been stored back on the form.
            for (int i = this.startRow; i < this.startRow + size; i++) {
                UIProcessUtil.listInsertRow(this.comp, i);
            }
        } else {
            this.form.setTable(this.tableKey, result);
        }
        return super.onPostExecute(result);
    }
}
