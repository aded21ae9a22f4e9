/*
 * Acts as a group row of the table and hands row insertion, deletion and clearing to its paired
 * detail row, because the index map derives group entries from the detail row's data. setDetailRow
 * must be called before those methods, and currentRowIndex is a nullable value stored here for
 * callers.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.tableview;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableRow;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;

public class TableViewGroupRow extends TableViewRow {
	private TableViewDetailRow detailRow;
	private Integer currentRowIndex;
	public TableViewGroupRow(MetaTableRow meta, IForm form, @Nullable IListComponent parent) {
		super(meta, form, parent);
	}

	@Override
	public int insertRow(int index) {
		return detailRow.insertRow(index);
	}

	@Override
	public boolean deleteRow(int index) {
		return detailRow.deleteRow(index);
	}

	@Override
	public void clear() {
		detailRow.clear();
	}

	void setDetailRow(TableViewDetailRow detailRow) {
		this.detailRow = detailRow;
	}

	@Nullable
	public Integer getCurrentRowIndex() {
		return currentRowIndex;
	}

	public void setCurrentRowIndex(Integer currentRowIndex) {
		this.currentRowIndex = currentRowIndex;
	}
}
