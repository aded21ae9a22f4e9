/*
 * A keyed flow of middle-tier process steps tied to a service name. Each MidProcess tag read from
 * XML becomes a MetaMidProcess appended to processList in document order, and clone copies the
 * key, the service and every step.
 */
package com.vellelia.yeslibrary.meta.common;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

public class MetaMidProcessFlow extends KeyPairMetaObject {

	public static final String TAG_NAME = "MidProcessFlow";

	private String key = "";
	private String service = "";
	private java.util.ArrayList<MetaMidProcess> processList = new java.util.ArrayList<MetaMidProcess>();

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		// Adds the whole list as one entry, not its elements, and adds nothing when there are no
		// steps.
		if (!processList.isEmpty()) {
			list.add(processList);
		}
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject result = null;
		// Any other tag returns null and leaves the list unchanged.
		if (MetaMidProcess.TAG_NAME.equals(tagName)) {
			MetaMidProcess process = new MetaMidProcess();
			processList.add(process);
			result = process;
		}
		return result;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	/**
	 * Returns the live list, so changes made by callers are seen by this flow.
	 */
	public java.util.List<MetaMidProcess> getProcessList() {
		return processList;
	}

	@Override
	public MetaMidProcessFlow clone() {
		MetaMidProcessFlow newObject = new MetaMidProcessFlow();
		newObject.setKey(key);
		newObject.setService(service);
		// Each step is cloned in order, so editing a copied step leaves the original untouched.
		for (MetaMidProcess process : processList) {
			newObject.processList.add((MetaMidProcess) process.clone());
		}
		return newObject;
	}

	@Override
	public MetaMidProcessFlow newInstance() {
		return new MetaMidProcessFlow();
	}
}
