/*
 * Finds the form's load script through the meta factory and, if it has content, returns a
 * ChainEvalTask that evaluates it; otherwise it returns null, so no task follows.
 */
package com.vellelia.yeslibrary.ui.form.opt.internal;

import com.vellelia.yeslibrary.meta.common.MetaScript;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.meta.util.MetaUtil;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.chain.internal.ChainTask;
import com.vellelia.yeslibrary.ui.form.opt.IOpt;
import com.vellelia.yeslibrary.ui.form.opt.IOptListener;
import com.vellelia.yeslibrary.ui.task.base.ChainEvalTask;

public class LoadOpt implements IOpt {
	private IForm form;

	public LoadOpt(IForm newForm) {
		this.form = newForm;
	}
	
	public ChainTask doOpt() throws Exception {
		MetaForm metaForm = this.form.getMetaForm();
		MetaScript script = MetaUtil.getLoadScript(this.form.getAppProxy().getMetaFactory(), metaForm);
		if (script != null && !script.isEmpty()) {
			// Unlike the show script in ShowOpt, this task is returned to the caller rather than
			// pushed onto the form's chain queue.
			return new ChainEvalTask(this.form, null, null, script.getContent());
		}
		return null;
	}

	@Override
	public void setOptListener(IOptListener listener) {
		
	}
}
