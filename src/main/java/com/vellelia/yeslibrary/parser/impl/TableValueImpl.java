/*
 * Reads and writes column ID at a DataTable's current position.
 */
package com.vellelia.yeslibrary.parser.impl;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;

public class TableValueImpl implements IViewValueImpl {
	@Override
	public Object getValue(Object instance, ViewEvalContext context, String object, String ID) {
		DataTable table = (DataTable) instance;
		// At position -1 reads give null, and the setter below likewise returns without writing.
		if (table.getPos() == -1) {
			return null;
		}
		return table.getObject(ID);
	}

	@Override
	public void setValue(Object instance, ViewEvalContext context, String object, String ID, Object value) {
		DataTable table = (DataTable) instance;
		if (table.getPos() == -1) {
			return;
		}
		// Only the value at the current position changes; the position itself is not moved.
		table.setObject(ID, value);
	}
}
