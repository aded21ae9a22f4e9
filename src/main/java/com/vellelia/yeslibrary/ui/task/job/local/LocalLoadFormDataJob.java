/*
 * Loads a form's document on a background thread through a LocalServiceProxy rather than the proxy
 * chosen by ServiceProxyFactory, and overrides only doInBackground of LoadFormDataJob. The form's
 * MetaForm, FilterMap and ConditionParas are read when the job runs, and the OID passed to
 * loadByForm is the one stored in that FilterMap.
 */
package com.vellelia.yeslibrary.ui.task.job.local;

import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.document.struct.FilterMap;
import com.vellelia.yeslibrary.common.struct.condition.ConditionParas;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.proxy.local.LocalServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.job.LoadFormDataJob;

public class LocalLoadFormDataJob extends LoadFormDataJob {

	public LocalLoadFormDataJob(IForm form) {
		super(form);
	}

	@Override
	public Document doInBackground() throws Exception {
		LocalServiceProxy proxy = new LocalServiceProxy(form, form.getAppProxy());
		MetaForm metaForm = form.getMetaForm();
		FilterMap filterMap = form.getFilterMap();
		ConditionParas conditionParas = form.getCondParas();
		return proxy.loadByForm(form, metaForm, filterMap.getOID(), filterMap, conditionParas);

	}


}
