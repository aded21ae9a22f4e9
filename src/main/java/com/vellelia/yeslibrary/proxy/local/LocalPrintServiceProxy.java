/*
 * Print service for local mode: the constructor keeps only the app proxy and ignores the form, and
 * getOutputPage returns null for every form, document and template, so no page set is produced.
 */
package com.vellelia.yeslibrary.proxy.local;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.proxy.IPrintServiceProxy;
import com.vellelia.yeslibrary.report.output.OutputPageSet;
import com.vellelia.yeslibrary.ui.base.IForm;

public class LocalPrintServiceProxy implements IPrintServiceProxy {

    private final IAppProxy proxy;

    public LocalPrintServiceProxy(IForm form, IAppProxy proxy) {
        this.proxy = proxy;
    }

    @Nullable
    @Override
    public OutputPageSet getOutputPage(String formKey, Document doc, String templKey) throws Exception {
        return null;
    }
}
