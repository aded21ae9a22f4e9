/*
 * Builds BPM start and transit toolbar operations to replace a placeholder, using the document's
 * "BPM" expand data table. Only the first row of that table is read, and at most two operations
 * result. Each operation takes the placeholder's key, visibility and enable expression, and the
 * enable falls back to "ReadOnly()" when it is empty. With no document or no BPM data, the
 * returned list is empty.
 */
package com.vellelia.yeslibrary.bpm;

import android.text.TextUtils;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.commondef.MetaOperation;
import com.vellelia.yeslibrary.ui.base.IForm;

import java.util.ArrayList;
import java.util.List;

public class BPMInplaceToolBarCallback implements IInplaceToolBarCallback {

	@Override
	public List<MetaOperation> replace(IForm form, MetaOperation placeholder) throws Exception {
		ArrayList<MetaOperation> ret = new ArrayList<MetaOperation>();
		Document doc = form.getDocument();
		if (doc == null) {
			return ret;
		}
		Object o = doc.getExpandData("BPM");
		if (o != null) {
			DataTable table = (DataTable) o;
			table.first();
			Long instanceID = table.getLong(0, "InstanceID");
			Integer instanceState = table.getInt(0, "State");
			String processKey = table.getString(0, "ProcessKey");
			Integer transitTo = table.getInt(0, "TransitTo");

			/**
			 * 只要符合启动实例的条件就可以启动
			 */
			if ((instanceID >= 0 && instanceState == 0) || (instanceID <= 0 && !TextUtils.isEmpty(processKey))) {
				String caption = table.getString(0, "StartCaption");
				String action = table.getString(0, "StartAction");
				if (TextUtils.isEmpty(action)) {
					action = "StartInstance(\"" + processKey + "\")";
				}
				MetaBaseScript mbs = new MetaBaseScript(form.getAppProxy().getResText(R.string.bpm_start_instance));
				mbs.setType(0);
				mbs.setContent(action);

				MetaOperation op = new MetaOperation();
				op.setCaption(TextUtils.isEmpty(caption) ? form.getAppProxy().getResText(R.string.bpm_start_instance) : caption);
				op.setAction(mbs);
				op.setKey(placeholder.getKey());

				String enable = placeholder.getEnable();
				op.setEnable(TextUtils.isEmpty(enable) ? "ReadOnly()" : enable);
				op.setVisible(placeholder.getVisible());
				op.setManaged(true);
				ret.add(op);
			}
			/**
			 * 显示转交操作
			 */
			if (transitTo != -1 && instanceState == 0) {
				String caption = form.getAppProxy().getResText(R.string.bpm_transit_to);
				String action = "StartInstance(\"\",{pattern:{Transit}})";
				MetaBaseScript mbs = new MetaBaseScript("TransitTo");
				mbs.setType(0);
				mbs.setContent(action);

				MetaOperation op = new MetaOperation();
				op.setCaption(caption);
				op.setAction(mbs);
				// The "sv" suffix keeps this key distinct from the start operation, which uses the
				// bare placeholder key.
				op.setKey(placeholder.getKey() + "sv");

				String enable = placeholder.getEnable();
				op.setEnable(TextUtils.isEmpty(enable) ? "ReadOnly()" : enable);
				op.setVisible(placeholder.getVisible());
				op.setManaged(true);

				ret.add(op);
			}
		}
		return ret;
	}
}
