/*
 * Reads and writes form values by ID: with no object name the target is the component found by ID;
 * with an object name reads go to a table, either the one behind a list component at the context's
 * current row or the document's table of that name.
 */
package com.vellelia.yeslibrary.parser.impl;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.util.ExprValueUtil;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.form.expr.mem.ViewEvalContextHelper;
import com.vellelia.yeslibrary.ui.task.ChainTaskHelper;

public class ViewValueImpl implements IViewValueImpl {
	private IForm form;

	public ViewValueImpl(IForm form) {
		this.form = form;
	}

	@Override
	public void setValue(Object instance, ViewEvalContext context, String object, String ID, Object value) throws Exception {
		IComponent component;
		if (object == null) {
			component = ViewEvalContextHelper.findComponent(context, ID);
			ChainTaskHelper.setValueAtImpl(context, component, value, true);
		}
	}

	@Override
	public Object getValue(Object instance, ViewEvalContext context, String object, String ID) throws Exception {
		Object value = null;
		if (object == null) {
			IComponent component = ViewEvalContextHelper.findComponent(context, ID);
			value = component.getValue();
		} else {
			IListComponent listComponent = this.form.getIDLookup().getListComponentByTableKey(object);
			if (listComponent != null) {
				Integer rowIndex = context.getRowIndex(listComponent);
				if (rowIndex != null) {
					// position the table on the row shown at the current list index
					int bookmark = listComponent.getRowInfo(rowIndex.intValue()).getBookmark();
					DataTable table = form.getTable(object);
					if (table != null) {
						table.setBookmark(bookmark);
						value = table.getObject(ID);
					}
				}
			} else {
				// Without a list component the table is read at whatever position it already has.
				Document document = this.form.getDocument();
				DataTable table = document.get(object);
				if (table != null) {
					value = table.getObject(ID);
				}
			}
		}

		// Every result, including null from a missed lookup, passes through
		// ExprValueUtil.convertValue.
		return ExprValueUtil.convertValue(value);
	}

}
