/*
 * Keeps a table's columns in two places, an ordered Vector and a map by key, and keeps each
 * ColumnInfo's stored index equal to its Vector position. Adding a column inserts it at a
 * position, rejects a key already in the map, and renumbers the columns after it. Removing a
 * column renumbers those that shift down. Key lookups go through the map and positional lookups
 * through the Vector, so both structures must always hold the same columns.
 */
package com.vellelia.yeslibrary.common.datatable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.struct.HashMapIgnoreCase;
import com.vellelia.yeslibrary.common.struct.exception.StructException;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;
import java.util.Vector;

public class DataTableMetaData implements Externalizable {
	
	private Vector<ColumnInfo> tableColumns;
	private HashMapIgnoreCase<ColumnInfo> tableColumnMap = null;

	public DataTableMetaData() {
		tableColumns = new Vector<ColumnInfo>();
		tableColumnMap = new HashMapIgnoreCase<ColumnInfo>();
	}
	
	public void addColumn(ColumnInfo column) throws StructException {
		this.addColumn(this.tableColumns.size(), column);
	}

	public boolean constains(String key) {
		return tableColumnMap.containsKey(key);
	}

	/**
	 * Example: columns A(0), B(1), C(2); adding D at 1 gives A(0), D(1), B(2), C(3), and the loop
	 * below renumbers B and C. A duplicate key throws before anything changes.
	 */
	public void addColumn(int index, ColumnInfo column) throws StructException {
		String columnKey = column.getColumnKey();
		
		ColumnInfo existsColumn = this.tableColumnMap.get(columnKey);
		if (existsColumn != null) {
			throw new StructException(StructException.COLUMN_ERROR, new ErrorInfo(R.string.ColumnError, Arrays.asList(columnKey)));
		}
		column.setColumnIndex(index);
		
		// Vector.add requires index between 0 and the current column count.
		tableColumns.add(index, column);

		tableColumnMap.put(column.getColumnKey(), column);
		// 重新编排插入位置之后各列的序号
		while (index < tableColumns.size() - 1) {
			index++;
			tableColumns.get(index).setColumnIndex(index);
		}
	}
	
	/**
	 * Unknown keys are ignored.
	 */
	public void removeColumn(String columnKey) {
		ColumnInfo column = tableColumnMap.remove(columnKey);
		if (column == null) {
			return;
		}
		// Relies on the stored index matching the Vector position, which addColumn and the loop
		// below maintain.
		int index = column.getColumnIndex();
		tableColumns.remove(index);
		int size = tableColumns.size();
		for (int i = index; i < size; i++) {
			tableColumns.get(i).setColumnIndex(i);
		}
	}
	
	void clear() {
		tableColumns.clear();
		tableColumnMap.clear();
	}
	
	/**
	 * Returns -1 when the key is unknown.
	 */
	public int findColumnIndexByKey(String columnKey) {
		int index = -1;
		ColumnInfo column = this.tableColumnMap.get(columnKey);
		if (column != null) {
			index = column.getColumnIndex();
		}
		return index;
	}
	
	//此函数与findColumnIndexByKey没有任何区别
	public int impl_findColumnIndexByKey(String columnKey) {
		int index = -1;
		ColumnInfo column = this.tableColumnMap.get(columnKey);
		if (column != null) {
			index = column.getColumnIndex();
		}
		return index;
	}
	
	public ColumnInfo getColumnInfo(String columnKey) throws StructException {
		ColumnInfo column = this.tableColumnMap.get(columnKey);
		if (column != null) {
			return column;
		}
		// Unlike findColumnIndexByKey, a missing key throws rather than returning -1.
		throw new StructException(StructException.COLUMN_ERROR, new ErrorInfo(R.string.ColumnError, Arrays.asList(columnKey)));
	}
	
	public ColumnInfo getColumnInfo(int index) {
		return this.tableColumns.elementAt(index);
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
	}
	
	/**
	 * Clones columns in order, keeping their stored indexes, and fills the map from the clones so
	 * both structures refer to the same copies.
	 */
	public DataTableMetaData deepClone() {
		DataTableMetaData clone = new DataTableMetaData();
		for (ColumnInfo c : this.tableColumns) {
			ColumnInfo cc = c.deepClone();
			clone.tableColumns.add(cc);
			clone.tableColumnMap.put(cc.getColumnKey(), cc);
		}
		return clone;
	}

	public int getColumnCount() {
		return this.tableColumns.size();
	}
}
