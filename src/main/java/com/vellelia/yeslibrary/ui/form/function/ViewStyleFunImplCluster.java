/*
 * Provides two script functions that recolor form components, SetForeColor and SetBackColor.
 * getImplTable pairs each function name with an instance of its inner implementation. Each
 * implementation reads its arguments by position and finds the target component through
 * ViewEvalContextHelper. SetBackColor colors one row when given a row index for a list component,
 * and otherwise colors the whole component.
 */
package com.vellelia.yeslibrary.ui.form.function;

import com.vellelia.yeslibrary.parser.BaseFunImplCluster;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.expr.BaseViewFunctionImpl;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.form.expr.mem.ViewEvalContextHelper;

public class ViewStyleFunImplCluster extends BaseFunImplCluster {
	
	private class SetForeColorImpl extends BaseViewFunctionImpl
	{
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor)
				throws Exception {
			// Argument 0 is the component key and argument 1 is the color, which is passed to the
			// component unchanged.
			IComponent comp = ViewEvalContextHelper.findComponent(context, this.getString(0));
			comp.setForeColor(this.getString(1));
			return true;
		}
	}
	
	private class SetBackColorImpl extends BaseViewFunctionImpl
	{
		@Override
		public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor)
				throws Exception {
			String compKey = this.getString(0);
			String backColor = this.getString(1);
			// The third argument is optional, and a null row index means no row was given.
			Integer rowIndex = this.getInt(2);
			IComponent comp = ViewEvalContextHelper.findComponent(context, compKey, rowIndex);
			// Both conditions must hold to color a single row. For example, a list key given
			// without a third argument colors the whole list, and a row index given for a plain
			// component is ignored.
			if(comp instanceof IListComponent && rowIndex != null)
				((IListComponent)comp).setRowBackColor(rowIndex, backColor);
			else
				comp.setBackColor(backColor);
			return true;
		}
	}
	
	
	/**
	 * Pairs each script function name with the object that evaluates it.
	 */
	public Object[][] getImplTable() {
		return new Object[][] {
			{ "SetForeColor", new SetForeColorImpl()},
			{ "SetBackColor", new SetBackColorImpl()}
		};
	}

}
