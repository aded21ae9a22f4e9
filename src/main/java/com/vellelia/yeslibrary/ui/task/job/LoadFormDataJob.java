/*
 * Loads a form's document through the service proxy using the form's metadata, filter map and
 * condition parameters, then installs and displays it on the form. The display step casts the form
 * to the concrete Form class, so the job only works for forms of that type.
 */
package com.vellelia.yeslibrary.ui.task.job;

import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.document.struct.FilterMap;
import com.vellelia.yeslibrary.common.struct.condition.ConditionParas;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.proxy.IServiceProxy;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.internal.Form;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

public class LoadFormDataJob extends BaseAsyncJob<Document> {

	/**
	 * The field is protected so that subclasses can reach the form.
	 */
	protected final IForm form;

	public LoadFormDataJob(IForm form) {
		this.form = form;
	}

	@Override
	public Document doInBackground() throws Exception {
		IServiceProxy proxy = ServiceProxyFactory.newServiceProxy(this.form,
				this.form.getAppProxy());
		MetaForm metaForm = this.form.getMetaForm();
		FilterMap filterMap = this.form.getFilterMap();
		ConditionParas conditionParas = this.form.getCondParas();
		// The OID to load is taken from the filter map, so the filter map must be non-null.
		return proxy.loadByForm(this.form, metaForm, filterMap.getOID(), filterMap, conditionParas);
	}
	
	@Override
	public Object onPostExecute(Document doc) throws Exception {
		this.form.setDocument(doc);
		// A WorkitemInfo value already on the form is kept, and the loaded document's value is
		// copied only when none is set.
		if (this.form.getSysExpandValue("WorkitemInfo") == null) {
			this.form.setSysExpandValue("WorkitemInfo", doc.getExpandData("WorkitemInfo"));
		}
		((Form) this.form).showDocument(false);
		return super.onPostExecute(doc);
	}
}
