/*
 * Accessor contract: getValue reads and setValue writes the entry ID on instance, with context and
 * the object name passed along.
 */
package com.vellelia.yeslibrary.parser.impl;

import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;

public interface IViewValueImpl {
	public void setValue(Object instance, ViewEvalContext context, String object, String ID, Object value) throws Exception;

	public Object getValue(Object instance, ViewEvalContext context, String object, String ID) throws Exception;
}
