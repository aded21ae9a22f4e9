/*
 * Validates a form and then saves its document through a LocalServiceProxy on a background thread,
 * overriding only doInBackground of SaveFormDataJob.
 */
package com.vellelia.yeslibrary.ui.task.job.local;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.proxy.local.LocalServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.opt.internal.UICheckOpt;
import com.vellelia.yeslibrary.ui.task.job.SaveFormDataJob;

public class LocalSaveFormDataJob extends SaveFormDataJob {
    public LocalSaveFormDataJob(IForm form) {
        super(form);
    }

    @Override
    public Document doInBackground() throws Exception {
        // 检查表格数据
        UICheckOpt opt = new UICheckOpt(form);
        // The check runs before the document is read, so if doOpt throws, saveByForm is never
        // reached and nothing is saved.
        opt.doOpt();
        Document doc = this.form.getDocument();
        IAppProxy appProxy = this.form.getAppProxy();
        return new LocalServiceProxy(this.form, appProxy).saveByForm(this.form, this.form.getKey(), doc);
    }

}
