/*
 * Calls a named server service with a document and a map of named parameters. A flag chooses
 * between the safe and the unsafe invocation. When refresh is set and the service returns a
 * Document, the post-execute step binds it to the form's data object, installs it on the form and
 * shows it.
 */
package com.vellelia.yeslibrary.ui.task.job;

import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataSource;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.proxy.IServiceProxy;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

import java.util.HashMap;

public class InvokeService2Job extends BaseAsyncJob<Object> {
	
	private final IForm form;
	/**
	 * The safe flag selects invokeService when true and invokeUnsafeService when false.
	 */
	private final boolean safe;
	private final String serviceName;
	private final Document document;
	private final HashMap<String, Object> paras;
	/**
	 * The refresh flag only has an effect when the service result is a Document.
	 */
	private final boolean refresh;
	
	public InvokeService2Job(IForm form, boolean safe, boolean refresh, String serviceName, Document document,
			HashMap<String, Object> paras) {
		super();
		this.form = form;
		this.safe = safe;
		this.refresh = refresh;
		this.document = document;
		this.serviceName = serviceName;
		this.paras = paras;
	}

	@Override
	public Object doInBackground() throws Exception{
		IServiceProxy proxy = ServiceProxyFactory.newServiceProxy(this.form, this.form.getAppProxy());
		Object value;
		if (this.safe) {
			value = proxy.invokeService(this.serviceName, this.document, this.paras);
		}
		else {
			value = proxy.invokeUnsafeService(this.serviceName, this.document, this.paras);
		}
		// The raw service result is returned unchanged, and it may be any type, including null.
		return value;
	}
	
	@Override
	public Object onPostExecute(Object result) throws Exception{
		// Non-Document results, including null, skip the refresh and go straight to the base
		// class.
		if (this.refresh && (result instanceof Document)) {
			Document doc = (Document) result;
			MetaForm metaForm = this.form.getMetaForm();
			MetaDataSource metaDataSource = metaForm.getDataSource();
			// The data object is attached only when the form has a data source, so a form without
			// one receives the document as returned.
			if (metaDataSource != null) {
				doc.setMetaDataObject(metaDataSource.getDataObject());
			}
			// The document is set before showDocument so that the display reflects the new data.
			this.form.setDocument(doc);
			this.form.showDocument();
		}
		return super.onPostExecute(result);
	}
}
