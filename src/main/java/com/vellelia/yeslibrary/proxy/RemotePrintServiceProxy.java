/*
 * Fetches report output pages from the server by posting a print command through one Request
 * object, and turns a JSON-object reply into an OutputPageSet. The constructor builds that Request
 * from the app URL plus the servlet path. When a form is given, it first refreshes the form's
 * parameters and then attaches them, so every later call also carries them.
 */
package com.vellelia.yeslibrary.proxy;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.report.output.OutputPageSet;
import com.vellelia.yeslibrary.ui.base.IForm;

import org.json.JSONObject;

class RemotePrintServiceProxy implements IPrintServiceProxy {
	
	private static final String SERVICE_END = "/servlet";

	private final Request request;

	private final IAppProxy proxy;

	RemotePrintServiceProxy(@Nullable IForm form, IAppProxy proxy) throws Exception {
		this.proxy = proxy;
		this.request = new Request(proxy, proxy.getAppData().getUrl(), SERVICE_END);
		if (form != null) {
			// ParameterUtil.refreshParameter runs on the form before its Paras are handed to the
			// request, so the attached parameters are the refreshed ones.
			processPara(form);
			this.request.setFormParas(form.getParas());
		}
	}

	private void processPara(@Nullable IForm form) throws Exception {
		if (form != null) {
			ParameterUtil util = new ParameterUtil(form);
			util.refreshParameter();
		}
	}
	
	@Override
	@Nullable
	public OutputPageSet getOutputPage(String formKey, Document document, String reportKey) throws Exception {
		// The document is sent as a JSON string, and doRequest returns the decoded "data" value of
		// the reply, or null when the reply has none.
		Object feedbackResult = request
				.doRequest(new Object[][] {
						{
								"service",
								"WebPrintService"
						},
						{
								"cmd",
								"GetOutputPage"
						},
						{
								"formKey",
								formKey
						},
						{
								"doc",
								document.toJSON().toString()
						},
						{
								"reportKey",
								reportKey
						}
				});
		// Any other result, including null, gives null here instead of an exception, so callers
		// must check for it.
		if(feedbackResult instanceof JSONObject){
			OutputPageSet outputPageSet = new OutputPageSet();
			outputPageSet.fromJSON((JSONObject) feedbackResult);
			return outputPageSet;
		}
		return null;
	}
}
