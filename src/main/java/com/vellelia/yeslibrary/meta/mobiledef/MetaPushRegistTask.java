/*
 * Describes a background task that names one registration service. It is a leaf: it reports no
 * child objects and creates none for any node name. clone copies only the service name into a
 * fresh task.
 */
package com.vellelia.yeslibrary.meta.mobiledef;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaPushRegistTask extends BaseMetaBackgroundTask {

	public static final String TAG_NAME = "PushRegistTask";
	
	/**
	 * Package-private, so code in the same package can read or set it without the accessors.
	 */
	String registService;
	
	public String getRegistService() {
		return registService;
	}

	public void setRegistService(String registService) {
		this.registService = registService;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> childMetaObjects) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String nodeName,
			Object flag, int runType) throws MetaException {

		return null;
	}

	@Override
	public AbstractMetaObject clone() {
		MetaPushRegistTask task = new MetaPushRegistTask();
		task.setRegistService(this.registService);
		return task;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaPushRegistTask();
	}
}
