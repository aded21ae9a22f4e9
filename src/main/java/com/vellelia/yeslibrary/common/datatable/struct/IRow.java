/*
 * Base for rows, holding an int state from RowState that starts at NORMAL, with queries for each
 * state.
 */
package com.vellelia.yeslibrary.common.datatable.struct;

public abstract class IRow {

	protected int rowState = RowState.NORMAL;
	
	/**
	 * Only NORMAL or MODIFIED rows become DELETED. NEW rows stay NEW, and DELETED rows are
	 * unchanged.
	 */
	public void setDeleted() {
		if (this.rowState == RowState.NORMAL || this.rowState == RowState.MODIFIED) {
			this.rowState = RowState.DELETED;
		}
	}
	
	public boolean isNew() {
		return this.rowState == RowState.NEW;
	}
	
	public boolean isDeleted() {
		return this.rowState == RowState.DELETED;
	}

	public boolean isModified() {
		return this.rowState == RowState.MODIFIED;
	}
	
	public boolean isNormal() {
		return this.rowState == RowState.NORMAL;
	}
	
	public int getState() {
		return this.rowState;
	}
}
