/*
 * Downloads a workitem's info in the background, then opens a form for it in a new tab.
 * onPostExecute picks one of two paths. If the workitem carries an attachment in new mode with no
 * saved object yet, it builds a form that runs a NewOpt. Otherwise it builds a form that loads an
 * existing object by OID through a LoadOpt. Both paths copy the transmitted parameters through
 * processParas, set the same system values and queue a single operation before showing the form.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.bpm.meta.transform.WorkitemInfo;
import com.vellelia.yeslibrary.common.def.FormTarget;
import com.vellelia.yeslibrary.common.def.OperationState;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.util.ModalCallbackUtil;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.proxy.IBPMServiceProxy;
import com.vellelia.yeslibrary.ui.base.IContainer;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.builder.FormBuilderHelper;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.form.opt.IOpt;
import com.vellelia.yeslibrary.ui.form.opt.OptQueue;
import com.vellelia.yeslibrary.ui.form.opt.internal.LoadOpt;
import com.vellelia.yeslibrary.ui.form.opt.internal.NewOpt;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class OpenWorkitemJob extends BaseAsyncJob<WorkitemInfo> {
    
    private final IForm form;
    private final long WID;
    private final boolean onlyOpen;
    private final boolean loadInfo;
    private final ViewEvalContext context;
    private final IExecutor executor;
    @Nullable
    private final String transmitParas;

    public OpenWorkitemJob(IForm form, long WID, boolean onlyOpen, boolean loadInfo, ViewEvalContext context, IExecutor executor, @Nullable String transmitParas) {
        this.form = form;
        this.WID = WID;
        this.onlyOpen = onlyOpen;
        this.loadInfo = loadInfo;
        this.context = context;
        this.executor = executor;
        this.transmitParas = transmitParas;
    }

	@Override
	public WorkitemInfo doInBackground() throws Exception {
		IBPMServiceProxy proxy = BPMServiceProxyFactory.newServiceProxy(this.form, this.form.getAppProxy());
		return proxy.downloadWorkitemInfo(this.WID);
	}

	@Override
	public Object onPostExecute(WorkitemInfo info) throws Exception {
		// A failed lookup opens nothing. It returns null without calling the base onPostExecute.
		if (info == null) return null;

		Long OID = info.getOID();
		String formKey = info.getFormKey();

		// A non-negative attachment type swaps the object ID and form key for the attachment's.
		// The opened form then shows the attached object instead of the workitem's own. Example:
		// type 0 with attachment OID 42 and para "X" opens form key "X" for object 42.
		boolean startInstance = info.getAttachmentType() >= 0;
		if (startInstance) {
			OID = info.getAttachmentOID();
			formKey = info.getAttachmentPara();
			boolean isNewMode = info.getAttachmentOperateType() == 1;
			// Only operate type 1 with a negative OID opens a fresh form in new mode. Any other
			// case falls through to the load path below, still using the attachment's OID and key.
			// Example: type 1 with OID 42 loads object 42.
			if (isNewMode && OID < 0) {
				IContainer container = FormBuilderHelper.getActiveContainer(this.form.getContainer(), this.form);
				IForm newForm = this.form.getAppProxy().newForm(formKey, container, Integer.valueOf(this.form.getId()));

				this.processParas(newForm);

				// The workitem info is put on the new form only when the workitem's state is 1 and
				// the caller asked for loadInfo.
				if (info.getState() == 1 && this.loadInfo) {
					newForm.setSysExpandValue("WorkitemInfo", info);
				}
				newForm.setSysExpandValue("LoadWorkitemInfo", false);
				newForm.setSysExpandValue("WorkitemView", "WorkitemView");

				NewOpt newOpt = new NewOpt(newForm, false);
				OptQueue optQueue = new OptQueue(new ArrayList<IOpt>(Collections.singletonList(newOpt)));
				newForm.setOptQueue(optQueue);
				AppProxyHelper.showNewForm(this.form, newForm, FormTarget.NEWTAB);

				Document document = newForm.getDocument();
				// The downloaded workitem's ID is recorded under RegisterAttachment on the new
				// form's document. This happens after the form has been shown.
				document.putExpandData("RegisterAttachment", this.WID);
				return super.onPostExecute(info);
			}
		}
		IContainer container = FormBuilderHelper.getActiveContainer(this.form.getContainer(), this.form);
		IForm newForm = this.form.getAppProxy().newForm(formKey, container, Integer.valueOf(this.form.getId()));

		this.processParas(newForm);

		if (info.getState() == 1 && this.loadInfo) {
			newForm.setSysExpandValue("WorkitemInfo", info);
		}
		newForm.setSysExpandValue("LoadWorkitemInfo", false);
		newForm.setSysExpandValue("WorkitemView", "WorkitemView");
		// The object ID goes into the new form's filter map before the LoadOpt is queued.
		newForm.setOperationState(OperationState.Default);
		newForm.getFilterMap().setOID(OID);

		LoadOpt loadOpt = new LoadOpt(newForm);
		OptQueue optQueue = new OptQueue(new ArrayList<IOpt>(Collections.singletonList(loadOpt)));
		newForm.setOptQueue(optQueue);
		AppProxyHelper.showNewForm(this.form, newForm, FormTarget.NEWTAB);

		return super.onPostExecute(info);
	}

	private void processParas(IForm newForm) throws Exception {
		// A null map from split leaves the new form's parameters untouched. Otherwise each value
		// is evaluated on the source form with the caller's context and the executor's eval scope,
		// in map order.
		HashMap<String, String> paras = ModalCallbackUtil.split(this.transmitParas);
		if (paras != null) {
			for (String key : paras.keySet()) {
				String valueExp = paras.get(key);
				Object value = this.form.eval(0, valueExp, this.context, null, null, this.executor.getEvalScope());
				newForm.setParameter(key, value);
			}
		}
	}
}
