/*
 * Switches a form into edit mode: it sets the Edit state, resets UI status, then marks the form's
 * document as modified, and never yields a chain task.
 */
package com.vellelia.yeslibrary.ui.form.opt.internal;

import com.vellelia.yeslibrary.common.def.OperationState;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.chain.internal.ChainTask;
import com.vellelia.yeslibrary.ui.form.opt.IOpt;
import com.vellelia.yeslibrary.ui.form.opt.IOptListener;
import com.vellelia.yeslibrary.ui.task.event.UIProcessUtil;

public class EditOpt implements IOpt {

	private IForm form;

	public EditOpt(IForm form) {
		this.form = form;
	}

	@Override
	public void setOptListener(IOptListener listener) {
		
	}
	
	@Override
	public ChainTask doOpt() throws Exception {
		// A null form makes the operation a no-op.
		if (this.form == null) {
			return null;
		}
		// 2: edit state
		this.form.setOperationState(OperationState.Edit);
		// Called after switching to state Edit, so the reset sees the edit state.
		UIProcessUtil.resetUIStatus(this.form);
		Document document = this.form.getDocument();
		// Without a document, only the state and UI status change.
		if (document != null) {
			document.setModified();
		}
		return null;
	}
}
