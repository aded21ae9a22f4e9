/*
 * Calls a named server service with a document and a positional list of parameters. A flag chooses
 * between the safe and the unsafe invocation. When refresh is set and the result is a Document,
 * the post-execute step binds it to the form's data object, installs it on the form and shows it.
 */
package com.vellelia.yeslibrary.ui.task.job;

import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataSource;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.proxy.IServiceProxy;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

import java.util.ArrayList;

public class InvokeServiceJob extends BaseAsyncJob<Object> {
	
	private final IForm form;
	/**
	 * The safe flag selects invokeService when true and invokeUnsafeService when false.
	 */
	private final boolean safe;
	private final String serviceName;
	private final Document document;
	/**
	 * The parameters are passed positionally as a list, unlike the named-map variant of this job.
	 */
	private final ArrayList<Object> paras;
	private final boolean refresh;
	
	public InvokeServiceJob(IForm form, boolean safe, boolean refresh, String serviceName, Document document,
			ArrayList<Object> paras) {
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
		// Whatever the service returns is passed on untouched, and null is possible.
		return value;
	}
	
	@Override
	public Object onPostExecute(Object result) throws Exception{
		// A refresh happens only when requested and when the service result is a Document.
		if (this.refresh && (result instanceof Document)) {
			Document doc = (Document) result;
			MetaForm metaForm = this.form.getMetaForm();
			MetaDataSource metaDataSource = metaForm.getDataSource();
			// Without a data source, the returned document keeps whatever data object it came
			// with.
			if (metaDataSource != null) {
				doc.setMetaDataObject(metaDataSource.getDataObject());
			}
			// The document must be set before showDocument, which displays the form's current
			// document.
			this.form.setDocument(doc);
			this.form.showDocument();
		}
		return super.onPostExecute(result);
	}
}
