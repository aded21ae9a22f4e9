/*
 * Sends each BPM extension command to the app's server as one request of key-value pairs, with
 * service set to BPMExtend and cmd naming the command. The constructor builds a Request for the
 * app URL with the servlet ending. When a form is given, it refreshes the form's parameters before
 * copying them into the request, so the request carries current values.
 */
package com.vellelia.yeslibrary.proxy;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.bpm.meta.transform.PPObject;
import com.vellelia.yeslibrary.ui.base.IForm;

public class RemoteBPMExtendServiceProxy implements IBPMExtendServiceProxy {

	private static final String SERVICE_END = "/servlet";

	private final Request request;

	RemoteBPMExtendServiceProxy(IForm form, IAppProxy app) throws Exception {

		this.request = new Request(app, app.getAppData().getUrl(), SERVICE_END);
		if (form != null) {
			this.processPara(form);
			this.request.setFormParas(form.getParas());
		}
	}

	private void processPara(IForm form) throws Exception {
		if (form != null) {
			ParameterUtil paraUtil = new ParameterUtil(form);
			paraUtil.refreshParameter();
		}
	}

	@Override
	public void transferTask(Long WID, Long operatorID, boolean createRecord, String userInfo, int auditResult,
			long srcOperator, int transferType) throws Exception {
		// WID and operatorID are unboxed by Long.toString, so a null ID throws
		// NullPointerException before any request is sent. AuditResult, SrcOpt and transferType go
		// as raw numbers rather than strings.
		request.doRequest(new Object[][] { { "service", "BPMExtend" }, { "cmd", "TransferTask" },
				{ "WorkitemID", Long.toString(WID) }, { "OperatorID", Long.toString(operatorID) },
				{ "CreateRecord", Boolean.toString(createRecord) }, { "UserInfo", userInfo },
				{ "AuditResult", auditResult }, { "SrcOpt", srcOperator }, { "transferType", transferType } });
	}

	@Override
	public void endorseTask(Long WID, Long operatorID, String launchInfo) throws Exception {
		request.doRequest(new Object[][] { { "service", "BPMExtend" }, { "cmd", "EndorseTask" },
				{ "WorkitemID", Long.toString(WID) }, { "OperatorID", Long.toString(operatorID) },
				{ "LaunchInfo", launchInfo } });
	}

	@Override
	public void launchTask(Long WID, String nodeKey, PPObject ppObject, String launchInfo, boolean hideActiveWorkitem)
			throws Exception {
		// The PPObject is sent as its JSON text, so it must not be null; HideActiveWorkitem goes
		// as a Boolean, while BatchEndorseTask sends InOrder as a string.
		request.doRequest(new Object[][] { { "service", "BPMExtend" }, { "cmd", "LaunchTask" },
				{ "WorkitemID", Long.toString(WID) }, { "NodeKey", nodeKey }, { "LaunchInfo", launchInfo },
				{ "HideActiveWorkitem", hideActiveWorkitem }, { "PPObject", ppObject.toJSON().toString() } });
	}

	@Override
	public void refuseTask(Long workitemID, int auditResult, String userInfo) throws Exception {
		// This command spells its keys auditResult and userInfo in lower camel case, unlike the
		// AuditResult and UserInfo keys sent by TransferTask.
		request.doRequest(new Object[][] { { "service", "BPMExtend" }, { "cmd", "RefuseTask" },
				{ "WorkitemID", Long.toString(workitemID) }, { "auditResult", Integer.toString(auditResult) },
				{ "userInfo", userInfo } });
	}

	@Override
	public void BatchEndorseTask(long workitemID, PPObject pbObj, String launchInfo, boolean inOrder) throws Exception {
		request.doRequest(new Object[][] { { "service", "BPMExtend" }, { "cmd", "BatchEndorseTask" },
				{ "WorkitemID", Long.toString(workitemID) }, { "PPObject", pbObj.toJSON().toString() },
				{ "LaunchInfo", launchInfo }, { "InOrder", Boolean.toString(inOrder) } });
	}
}
