/*
 * Builds one batch commit operation for each state-action node of the process mapped to the form's
 * data object. The process is found through the global meta factory, first by the data object's
 * relate key and then by the deploy key. If either lookup gives null, the list comes back empty.
 * Each operation gets a pre-action that sets the process key and the node key as parameters before
 * its own action runs, and the results are ordered by node key.
 */
package com.vellelia.yeslibrary.bpm;

import com.vellelia.yeslibrary.common.util.ViewI18NUtil;
import com.vellelia.yeslibrary.meta.bpm.process.MetaProcess;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.MetaBPMOperation;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaNode;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaStateAction;
import com.vellelia.yeslibrary.meta.bpm.total.MetaProcessMap;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.commondef.MetaOperation;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;
import com.vellelia.yeslibrary.meta.factory.MetaFactory;
import com.vellelia.yeslibrary.ui.base.IForm;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class BatchOperationInplaceToolBarCallback implements IInplaceToolBarCallback {

	static final String BPM_PROCESS_KEY = "BPM_PROCESS_KEY";

	static final String BPM_ACTION_NODE_KEY = "BPM_ACTION_NODE_KEY";

	@Override
	public List<MetaOperation> replace(IForm form, MetaOperation placeholder) throws Exception {

		List<MetaOperation> list = new ArrayList<MetaOperation>();
		
		// Keyed by node key, so the returned list is sorted by node key, and a repeated key keeps
		// the last operation.
		TreeMap<String, MetaOperation> map = new TreeMap<String, MetaOperation>();
		IMetaFactory factory = MetaFactory.getGlobalInstance();
		MetaProcessMap pm = factory.getMetaBPM().getMetaProcessMapCollection().getDataobjectMapInfo(form.getMetaForm().getDataSource().getDataObject().getRelateObjectKey());

		if (pm == null) {
			return list;
		}

		String processKey = pm.getProcessKey();
		MetaProcess process = factory.getProcessDefinationByDeployKey(processKey);

		if (process == null) {
			return list;
		}

		// Used for nodes whose batch operation has no action content; it stays empty when there is
		// no BPM setting.
		String defaultContent = "";

		if (factory.getSetting() != null && factory.getSetting().getBPMSetting() != null) {
			defaultContent = factory.getSetting().getBPMSetting().getDefaultBatchStateAction().getContent();
		}

		for (MetaNode node : process) {
			if (node instanceof MetaStateAction) {
				String actionNodeKey = node.getKey();
				MetaBPMOperation item = ((MetaStateAction) node).getBatchOperation();
				
				MetaBaseScript mbs = new MetaBaseScript(ViewI18NUtil.checkString(form, "BPMMid", "CommitWorkItem", "CommitWorkItem"));
				mbs.setType(0);
				if (item.getAction() != null && item.getAction().getContent() != null && item.getAction().getContent().length() != 0) {
					mbs.setContent(item.getAction().getContent());
				} else {
					mbs.setContent(defaultContent);
				}
				
				MetaOperation op = new MetaOperation();
				String caption = item.getCaption();

				if (caption == null || caption.length() == 0) {
					caption = ViewI18NUtil.checkString(form, "BPMMid", "CommitWorkItem", "CommitWorkItem");
				}

				op.setCaption(caption);
				op.setAction(mbs);
				op.setKey(item.getKey());
				// The placeholder is never read here: enable is always empty, and key, icon and
				// visibility come from the node's batch operation.
				op.setEnable("");
				op.setIcon(item.getIcon());
				op.setVisible(item.getVisible());
				op.setManaged(true);

				MetaBaseScript preAction = new MetaBaseScript("preAction");
				preAction.setType(0);
				// For process "P" and node "N" this yields
				// SetPara('BPM_PROCESS_KEY','P');SetPara('BPM_ACTION_NODE_KEY','N');
				String cc = "SetPara('" + BPM_PROCESS_KEY + "','" + processKey + "');" + "SetPara('" + BPM_ACTION_NODE_KEY + "','" + actionNodeKey + "');";
				
				preAction.setContent(cc);

				op.setPreAction(preAction);

				map.put(node.getKey(), op);
			}
		}
		
		list.addAll(map.values());
		
		return list;
	}
}
