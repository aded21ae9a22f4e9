/*
 * Builds workitem toolbar operations from a form's document and expand values. A "StateMachine"
 * workitem ID adds a revoke or rollback operation first. The workitem's BPM operations come next,
 * taken from a WorkitemInfo already cached on the form if there is one. Otherwise they come from
 * the document's WorkitemInfo, which is then cached on the form, and their captions can be
 * localized through the process definition read from the "BPM" table. A null document gives an
 * empty list.
 */
package com.vellelia.yeslibrary.bpm;

import android.text.TextUtils;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.bpm.meta.transform.WorkitemInfo;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.common.util.ViewI18NUtil;
import com.vellelia.yeslibrary.meta.bpm.process.MetaProcess;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.MetaBPMOperation;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.commondef.MetaOperation;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;
import com.vellelia.yeslibrary.ui.base.IForm;

import java.util.ArrayList;
import java.util.List;

public class LoadWorkitemInplaceToolBarCallback implements IInplaceToolBarCallback {

	@Override
	public List<MetaOperation> replace(IForm form, MetaOperation placeholder) throws Exception {
		ArrayList<MetaOperation> ret = new ArrayList<MetaOperation>();
		Document doc = form.getDocument();
		if (doc == null) {
			return ret;
		}
		// The StateMachine value is cast to a Long workitem ID. A true "ChooseRollback" flag picks
		// RollbackToWorkitem over RevokeWorkitem, so ID 42 gives RevokeWorkitem(42) when the flag
		// is off.
		Object stateMachine = doc.getExpandData("StateMachine");
		if (stateMachine != null) {
			Long workitemID = (Long) stateMachine;
			MetaBaseScript mbs = new MetaBaseScript(form.getAppProxy().getString(R.string.bpm_commit_work_item));
			mbs.setType(0);
			String content = "";
			boolean chooseRollback = TypeConvertor.toBoolean(doc.getExpandData("ChooseRollback"));
			if (chooseRollback) {
				content = "RollbackToWorkitem(" + workitemID + ")";
			} else {
				content = "RevokeWorkitem(" + workitemID + ")";
			}
			mbs.setContent(content);

			MetaOperation op = new MetaOperation();
			Object retreatCaption = doc.getExpandData("RetreatCaption");
			if (retreatCaption != null) {
				op.setCaption(retreatCaption.toString());
			} else {
				op.setCaption(form.getAppProxy().getString(R.string.bpm_revocate_commited));
			}
			op.setAction(mbs);
			// This key is fixed, while the workitem operations below each use their item's own
			// key.
			op.setKey("InverseState");

			String enable = placeholder.getEnable();
			op.setEnable(TextUtils.isEmpty(enable) ? "ReadOnly()" : enable);
			op.setVisible(placeholder.getVisible());
			op.setManaged(true);

			ret.add(op);
		}

		// Process stays null when there are no BPM rows, and then captions in the document branch
		// are not looked up.
		MetaProcess process = null;

		DataTable table = (DataTable) doc.getExpandData("BPM");
		if (table != null && table.size() > 0) {
			IMetaFactory factory = form.getAppProxy().getMetaFactory();
			table.first();
			int version = table.getInt("Version");
			String processKey = table.getString("ProcessKey");
			process = factory.getProcessDefinationBy(processKey, version);
		}

		// A cached WorkitemInfo reuses each item's action script directly and skips the caption
		// lookup.
		Object workitemInfoValue = form.getSysExpandValue("WorkitemInfo");
		if (workitemInfoValue != null) {
			WorkitemInfo info = (WorkitemInfo) workitemInfoValue;
			for (MetaBPMOperation item : info.getOperationList()) {
				MetaOperation op = new MetaOperation();
				String caption = item.getCaption();
				if (TextUtils.isEmpty(caption)) {
					caption = form.getAppProxy().getString(R.string.bpm_commit_work_item);
				}
				op.setCaption(caption);
				op.setAction(item.getAction());
				op.setKey(item.getKey());
				op.setEnable(item.getEnable());
				op.setIcon(item.getIcon());
				op.setVisible(item.getVisible());
				op.setManaged(true);
				op.setI18nCaption(item.getI18nCaption());

				// A custom key "K" becomes a pre-action script SetCustomKey("K") that runs ahead
				// of the operation.
				if (!TextUtils.isEmpty(item.getCustomKey())) {
					MetaBaseScript preAction = new MetaBaseScript("preAction");
					preAction.setType(0);
					preAction.setContent("SetCustomKey(\"" + item.getCustomKey() + "\")");
					op.setPreAction(preAction);
				}
				ret.add(op);
			}
			return ret;
		} else {
			Object workitemInfoData = doc.getExpandData("WorkitemInfo");
			if (workitemInfoData != null) {
				WorkitemInfo info = (WorkitemInfo) workitemInfoData;
				// A non-negative attachment type returns only the revoke or rollback operation, if
				// there is one, and caches nothing.
				if (info.getAttachmentType() >= 0) {
					return ret;
				}
				// Once this is cached, later calls on the same form take the first branch.
				form.setSysExpandValue("WorkitemInfo", workitemInfoData);
				for (MetaBPMOperation item : info.getOperationList()) {
					MetaBaseScript mbs = new MetaBaseScript(form.getAppProxy().getString(R.string.bpm_commit_work_item));
					mbs.setType(0);
					mbs.setContent(item.getAction().getContent());

					MetaOperation op = new MetaOperation();
					String caption = item.getCaption();

					if (process != null) {
						// The caption is looked up under group "Opt-" plus process key and
						// version, with key node key plus "-" plus item key, and the item caption
						// is passed last. For example, process "P" version 2, node "N" and item
						// "Ok" use "Opt-P2" and "N-Ok".
						caption = ViewI18NUtil.checkString(form, "Opt-" + process.getKey() + process.getVersion(), process.getNodeByID(info.getNodeID()).getKey() + "-" + item.getKey(), caption);
					}

					if (TextUtils.isEmpty(caption)) {
						caption = form.getAppProxy().getString(R.string.bpm_commit_work_item);
					}

					op.setCaption(caption);
					op.setAction(item.getAction());
					op.setKey(item.getKey());
					op.setEnable(item.getEnable());
					op.setIcon(item.getIcon());
					op.setVisible(item.getVisible());
					op.setManaged(true);
					op.setI18nCaption(item.getI18nCaption());

					if (!TextUtils.isEmpty(item.getCustomKey())) {
						MetaBaseScript preAction = new MetaBaseScript("preAction");
						preAction.setType(0);
						preAction.setContent("SetCustomKey(\"" + item.getCustomKey() + "\")");
						op.setPreAction(preAction);
					}

					ret.add(op);
				}
				return ret;
			}
		}
		// Reached when neither the form nor the document holds a WorkitemInfo.
		return ret;
	}
}
