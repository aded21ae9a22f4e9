/*
 * Builds a report's output pages for a form's document; the result may be null, so callers must
 * check it.
 */
package com.vellelia.yeslibrary.proxy;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.report.output.OutputPageSet;

public interface IPrintServiceProxy {
	@Nullable
	public OutputPageSet getOutputPage(String formKey, Document doc, String reportKey) throws Exception;
}
