/*
 * Validates a form by throwing a ViewException at the first problem found: first the form's own
 * error, then each head component in index order. List components are walked row by row and cell
 * by cell, while other components are checked directly. When all checks pass, it returns null.
 */
package com.vellelia.yeslibrary.ui.form.opt.internal;

import android.text.TextUtils;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.IRowInfo;
import com.vellelia.yeslibrary.ui.chain.internal.ChainTask;
import com.vellelia.yeslibrary.ui.exception.ViewException;
import com.vellelia.yeslibrary.ui.form.opt.IOpt;
import com.vellelia.yeslibrary.ui.form.opt.IOptListener;

public class UICheckOpt implements IOpt {

	private IForm form;

	public UICheckOpt(IForm form) {
		this.form = form;
	}

	@Override
	public void setOptListener(IOptListener listener) {
		
	}

	@Override
	public ChainTask doOpt() throws Exception {
		if (form.isError()) {
			String errorMsg = form.getErrorMsg();
			// An empty message falls back to a resource text built from the form caption.
			if (TextUtils.isEmpty(errorMsg)) {
				throw new ViewException(ViewException.FORM_CHECK_ERROR, new ErrorInfo(R.string.FormCheckError, form.getCaption()));
			} else {
				throw new ViewException(ViewException.FORM_CHECK_ERROR, errorMsg);
			}
		}
		// Only head components are scanned; cells are reached solely through list components.
		int count = form.getIDLookup().getHeadComponentCount();
		for (int i = 0; i < count; i++) {
			IComponent comp = form.getIDLookup().getHeadComponent(i);
			if (comp instanceof IListComponent) {
				IListComponent listComp = (IListComponent) comp;
				// Cell failures are reported with the list caption, the row index and the cell
				// caption.
				for (IRowInfo row : listComp) {
					for (IComponent cells : row) {
						// 检查断言错误
						if (cells.isError()) {
							String errorMsg = cells.getErrorMsg();
							if (TextUtils.isEmpty(errorMsg)) {
								throw new ViewException(ViewException.Detail_COMPONENT_CHECK_ERROR, new ErrorInfo(R.string.DetailComponentCheckError, comp.getCaption(), row.getRowIndex(), cells.getCaption()));
							} else {
								throw new ViewException(ViewException.Detail_COMPONENT_CHECK_ERROR, errorMsg);
							}
						}
						// 检查是否有必填项
						if (cells.isRequired()) {
							throw new ViewException(ViewException.Detail_COMPONENT_CHECK_ERROR, new ErrorInfo(R.string.DetailComponentIsRequired, comp.getCaption(), row.getRowIndex(), cells.getCaption()));
						}
					}
				}
			} else {
				// Non-list components follow the same error-then-required order, with
				// component-level codes and messages.
				if (comp.isError()) {
					String errorMsg = comp.getErrorMsg();
					if (TextUtils.isEmpty(errorMsg)) {
						throw new ViewException(ViewException.COMPONENT_CHECK_ERROR, new ErrorInfo(R.string.ComponentCheckError, comp.getCaption()));
					} else {
						throw new ViewException(ViewException.COMPONENT_CHECK_ERROR, errorMsg);
					}
				}
				if (comp.isRequired()) {
					throw new ViewException(ViewException.COMPONENT_CHECK_ERROR, new ErrorInfo(R.string.ComponentIsRequired, comp.getCaption()));
				}
			}
		}
		// Reached only when no check threw.
		return null;
	}
}
