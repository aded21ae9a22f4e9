/*
 * One sort key: a column key plus a direction.
 */
package com.vellelia.yeslibrary.common.datatable.struct;

public class SortCriteria {
	private String columnKey;
	private boolean ascending;

	public String getColumnKey() {
		return columnKey;
	}

	public boolean isAscending() {
		return ascending;
	}

	public SortCriteria(String columnKey, boolean ascending) {
		this.columnKey = columnKey;
		this.ascending = ascending;
	}

	public String toString() {
		return this.columnKey + "(" + (this.ascending ? "asc" : "desc") + ")";
	}

	/**
	 * Equality compares the rendered text, such as "name(asc)". hashCode hashes that same text, so
	 * equal criteria always share a hash. A null key renders as "null(asc)".
	 */
	public boolean equals(Object obj) {
		if (obj instanceof SortCriteria) {
			SortCriteria b = (SortCriteria) obj;
			return b.toString().equals(toString());
		}
		return false;
	}

	public int hashCode() {
		return toString().hashCode();
	}
}
