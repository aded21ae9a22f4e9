/*
 * Filter contract: init receives the table, then needCheck and filterCheck are applied to
 * FilterRow views.
 */
package com.vellelia.yeslibrary.common.datatable.filter;

import com.vellelia.yeslibrary.common.datatable.DataTable;

public interface FilterEval {

	public void init(DataTable table) throws Exception;

	public boolean filterCheck(FilterRow row) throws Exception;

	public boolean needCheck() throws Exception;
}
