/*
 * Picks a show script by falling back through three sources and queues it for evaluation on the
 * form's chain queue; doOpt itself always returns null.
 */
package com.vellelia.yeslibrary.ui.form.opt.internal;

import com.vellelia.yeslibrary.meta.common.MetaScript;
import com.vellelia.yeslibrary.meta.common.MetaScriptCollection;
import com.vellelia.yeslibrary.meta.commondef.MetaCommonDef;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.chain.internal.ChainTask;
import com.vellelia.yeslibrary.ui.form.opt.IOpt;
import com.vellelia.yeslibrary.ui.form.opt.IOptListener;
import com.vellelia.yeslibrary.ui.task.base.ChainEvalTask;

public class ShowOpt implements IOpt {

	private IForm form;

	public ShowOpt(IForm form) {
		this.form = form;
	}

	@Override
	public void setOptListener(IOptListener listener) {
		
	}

	@Override
	public ChainTask doOpt() throws Exception {
		MetaForm metaForm = form.getMetaForm();
		MetaScriptCollection scripts = metaForm.getScriptCollection();
		MetaScript script = null;
		if (scripts != null) {
			script = scripts.getShow();
		}
		// Only a missing script triggers the fallback; a form script that is present but empty
		// stops the search, and then nothing is queued.
		if (script == null) {
			// Second source: the common definition for the form's project key.
			MetaCommonDef metaCommonDef = form.getAppProxy().getMetaFactory().getCommonDef(metaForm.getProject().getKey());
			if (metaCommonDef != null) {
				scripts = metaCommonDef.getScriptCollection();
				if (scripts != null) {
					script = scripts.getShow();
				}
			}
		}
		if (script == null) {
			// Last source: the common definition looked up with an empty key.
			MetaCommonDef metaCommonDef = form.getAppProxy().getMetaFactory().getCommonDef("");
			if (metaCommonDef != null) {
				scripts = metaCommonDef.getScriptCollection();
				if (scripts != null) {
					script = scripts.getShow();
				}
			}
		}
		if (script != null && !script.isEmpty()) {
			ChainEvalTask task = new ChainEvalTask(form, null, null, script.getContent());
			// Pushed onto the queue rather than returned, unlike the load script task in LoadOpt.
			form.getChainQueue().push(task);
		}

		return null;
	}
}
