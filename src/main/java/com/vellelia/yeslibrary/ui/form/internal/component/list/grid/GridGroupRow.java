/*
 * A group head or tail row that owns no row data: inserting, deleting and clearing rows are passed
 * to the grid's detail row, so these calls change the detail data.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.grid;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridRow;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;

public class GridGroupRow extends GridRow {

	public GridGroupRow(MetaGridRow meta, IForm form, @Nullable IListComponent parent) {
		super(meta, form, parent);
	}

	@Override
	public int insertRow(int insertRowIndex) {
		return this.grid.detailRow.insertRow(insertRowIndex);
	}

	@Override
	public boolean deleteRow(int rowIndex) {
		return this.grid.detailRow.deleteRow(rowIndex);
	}

	@Override
	public void clear() {
		this.grid.detailRow.clear();
	}
}
