/*
 * Reads and writes the tables of a Document by key, with ID as the table key.
 */
package com.vellelia.yeslibrary.parser.impl;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;

public class DocumentValueImpl implements IViewValueImpl {
	@Override
	public void setValue(Object instance, ViewEvalContext context, String object, String ID, Object value) {
		Document document = (Document) instance;
		// The cast means any value that is not a DataTable fails with ClassCastException before
		// the document changes.
		document.put(ID, (DataTable) value);
	}

	@Override
	public Object getValue(Object instance, ViewEvalContext context, String object, String ID) {
		Document document = (Document) instance;
		return document.get(ID);
	}

}
