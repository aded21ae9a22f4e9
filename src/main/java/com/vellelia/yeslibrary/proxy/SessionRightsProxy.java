/*
 * Loads a session's entry rights and per-form rights from the server and fills EntryRights or
 * FormRights from the JSON reply. The constructor builds a Request to the app URL plus the servlet
 * path. When a form is given, it refreshes the form's parameters and attaches them, so both loads
 * send them.
 */
package com.vellelia.yeslibrary.proxy;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.struct.rights.EntryRights;
import com.vellelia.yeslibrary.common.struct.rights.FormRights;
import com.vellelia.yeslibrary.ui.base.IForm;

import org.json.JSONObject;

public class SessionRightsProxy implements ISessionRightsProxy {

	private static final String SERVICE_END = "/servlet";

	private Request request = null;

	public SessionRightsProxy(IForm form, IAppProxy proxy) throws Exception {
		this.request = new Request(proxy, proxy.getAppData().getUrl(), SERVICE_END);
		if (form != null) {
			processPara(form);
			this.request.setFormParas(form.getParas());
		}
	}

	private void processPara(IForm form) throws Exception {
		if (form != null) {
			ParameterUtil util = new ParameterUtil(form);
			util.refreshParameter();
		}
	}

	@Override
	public EntryRights loadEntryRights(long userID) throws Exception {
		// userID is not included in the request; only service and cmd are sent, alongside the
		// defaults and cookies that Request adds. The reply's data is cast to JSONObject, so any
		// other type throws ClassCastException.
		JSONObject json = (JSONObject) this.request.doRequest(new Object[][] { { "service", "SessionRights" }, { "cmd", "LoadEntryRights" } });
		EntryRights entryRights = new EntryRights();
		entryRights.fromJSON(json);
		return entryRights;
	}

	@Override
	public FormRights loadFormRights(String formKey, Document document, long workitemID) throws Exception {
		// Without a document, OID is sent as -1 and the document as an empty string; workitemID is
		// sent as given.
		JSONObject json = (JSONObject) this.request.doRequest(new Object[][] { { "service", "SessionRights" }, { "cmd", "LoadFormRights" }, { "formKey", formKey }, { "OID", document == null ? -1L : document.getOID() }, {
				"workitemID",workitemID}, { "document", document == null ? "" : document.toJSON().toString() } });

		FormRights formRights = new FormRights();
		formRights.fromJSON(json);
		return formRights;
	}

}
