/*
 * Single-method callback that is handed a DataTable.
 */
package com.vellelia.yeslibrary.ui.form;

import com.vellelia.yeslibrary.common.datatable.DataTable;

public interface OnDataTableChangeListener {
	void onLoadDataTable(DataTable table);
}
