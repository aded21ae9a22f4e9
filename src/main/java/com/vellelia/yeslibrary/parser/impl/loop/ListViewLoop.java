/*
 * Walks the rows of a list component for expression evaluation, moving the evaluation context onto
 * each row in turn.
 */
package com.vellelia.yeslibrary.parser.impl.loop;

import com.vellelia.yeslibrary.parser.base.IObjectLoop;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;

public class ListViewLoop implements IObjectLoop {

	private int index = -1;
	private int count = -1;
	private IListComponent listComponent;
	private ViewEvalContext context;

	public ListViewLoop(ViewEvalContext context, IListComponent listComponent) {
		this.context = context;
		this.listComponent = listComponent;
		// The size is read once here, so rows added or removed afterwards do not change how far
		// the loop goes.
		this.count = listComponent.size();
	}

	@Override
	public boolean hasNext() {
		// With three rows, index runs from -1 up to 2 across three next() calls; zero rows means
		// no iteration at all.
		return this.count > 0 && this.index < this.count - 1;
	}

	@Override
	public void next() {
		this.index++;

		this.context.updateRowContext(listComponent, index);
	}

	@Override
	public void clean() {

	}
}
