/*
 * Holds the default work item action for mobile clients as one string, empty until set. The
 * solution-level BPMSetting creates one of these whenever it reads a ClientBPMAction tag. It reads
 * no child tags. clone copies the string into a new action, while newInstance leaves it empty.
 */
package com.vellelia.yeslibrary.meta.solution;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

public class MetaClientBPMAction extends AbstractMetaObject {

	public static final String TAG_NAME = "ClientBPMAction";

	private String mobileDefaultWorkItemAction = "";

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		// There are no nested elements, so every child tag yields null.
		return null;
	}

	public String getMobileDefaultWorkItemAction() {
		return mobileDefaultWorkItemAction;
	}

	public void setMobileDefaultWorkItemAction(String mobileDefaultWorkItemAction) {
		this.mobileDefaultWorkItemAction = mobileDefaultWorkItemAction;
	}

	@Override
	public MetaClientBPMAction clone() {
		MetaClientBPMAction newObject = new MetaClientBPMAction();
		newObject.setMobileDefaultWorkItemAction(mobileDefaultWorkItemAction);
		return newObject;
	}

	@Override
	public MetaClientBPMAction newInstance() {
		return new MetaClientBPMAction();
	}
}
