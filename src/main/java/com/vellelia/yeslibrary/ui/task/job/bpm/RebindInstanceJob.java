/*
 * Rebinds the form's document to the process named by processKey through the BPM service. Unlike
 * the jobs with a reload flag, this one always clears the cached workitem info and always reloads
 * the form afterwards. The clearing follows the rebind call in doInBackground, and the reload runs
 * in onPostExecute.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.proxy.IBPMServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;
import com.vellelia.yeslibrary.ui.util.FormUtil;

public class RebindInstanceJob extends BaseAsyncJob<Boolean> {
    
    private final IForm form;
    private final String processKey;
    private final boolean saveDoc;

    public RebindInstanceJob(IForm form, String processKey, boolean saveDoc) {
        this.form = form;
        this.processKey = processKey;
        this.saveDoc = saveDoc;
    }

    @Override
    public Boolean doInBackground() throws Exception {
        Document doc = this.form.getDocument();
		IBPMServiceProxy proxy = BPMServiceProxyFactory.newServiceProxy(this.form, this.form.getAppProxy());
		// The form key and the document's OID identify what is rebound in both branches. saveDoc
		// only decides whether the document itself is sent along or null is passed in its place.
		if (this.saveDoc) {
			proxy.rebindInstance(this.form.getKey(), doc.getOID(), this.processKey, doc);
		} else {
			proxy.rebindInstance(this.form.getKey(), doc.getOID(), this.processKey, null);
		}
        // The clearing runs whatever saveDoc is, since the reload in onPostExecute is
        // unconditional too.
        this.form.setSysExpandValue("WorkitemInfo", null);
        Object WID = this.form.getDocument().getExpandData("WorkitemInfo");
        if (WID != null) {
            this.form.getDocument().putExpandData("WorkitemInfo", null);
        }
        // The result is a fixed true, not the base job's default; a failed rebind surfaces as an
        // exception instead.
        return true;
    }

	@Override
	public Object onPostExecute(Boolean result) throws Exception {
		FormUtil.reloadWithForm(this.form);
        return super.onPostExecute(result);
	}
}
