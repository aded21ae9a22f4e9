/*
 * Sized, index-based read access to rows of type T, which extends IRow.
 */
package com.vellelia.yeslibrary.common.datatable.struct;

public interface IDataTable<T extends IRow> {
	
	public int size();
	
	public T getRowByIndex(int index);
	
}
