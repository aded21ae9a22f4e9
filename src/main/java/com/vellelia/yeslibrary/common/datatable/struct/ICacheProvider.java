/*
 * Interface whose next takes a DataTable and returns a boolean, with close to end use.
 */
package com.vellelia.yeslibrary.common.datatable.struct;

import com.vellelia.yeslibrary.common.datatable.DataTable;

public interface ICacheProvider {
	
	public boolean next(DataTable table);
	
	public void close();
}
