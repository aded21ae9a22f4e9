/*
 * Metadata element for the "Expand" tag that carries two path strings and no child elements. clone
 * builds a fresh instance through newInstance and copies both paths onto it. Both paths start as
 * empty strings rather than null.
 */
package com.vellelia.yeslibrary.meta.bpm.process.expand;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaExpand extends AbstractMetaObject {
	public static final String TAG_NAME = "Expand";

	private String BPMGraphInfoPath = "";

	private String workFlowHookPath = "";

	public String getBPMGraphInfoPath() {
		return this.BPMGraphInfoPath;
	}

	public void setBPMGraphInfoPath(String bPMGraphInfoPath) {
		this.BPMGraphInfoPath = bPMGraphInfoPath;
	}

	public String getWorkFlowHookPath() {
		return this.workFlowHookPath;
	}

	public void setWorkFlowHookPath(String workFlowHookPath) {
		this.workFlowHookPath = workFlowHookPath;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		return null;
	}

	@Override
	public MetaExpand clone() {
		MetaExpand newObject = newInstance();
		newObject.setBPMGraphInfoPath(this.BPMGraphInfoPath);
		newObject.setWorkFlowHookPath(this.workFlowHookPath);
		return newObject;
	}

	@Override
	public MetaExpand newInstance() {
		return new MetaExpand();
	}


	@Override
	public void getChildMetaObjects(LinkedList<Object> childMetaObjects) {
	}
}
