/*
 * Form operation contract: doOpt performs it and may hand back a ChainTask.
 */
package com.vellelia.yeslibrary.ui.form.opt;

import com.vellelia.yeslibrary.ui.chain.internal.ChainTask;

public interface IOpt {
	public void setOptListener(IOptListener listener);
	
	public ChainTask doOpt() throws Exception;
}
