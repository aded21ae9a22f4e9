/*
 * Represents the "BPMSetting" element. Only a "ClientBPMAction" child tag produces an object, and
 * that object is handed back to the caller without being kept here, so getChildMetaObjects has
 * nothing to list.
 */
package com.vellelia.yeslibrary.meta.solution;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaBPMSetting  extends AbstractMetaObject {
	
	public static final String TAG_NAME = "BPMSetting";
	

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> childObjects) {
		
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env,
			Object doc, Object rootNode, String tagName, Object flag, int runType)
			throws MetaException {
		AbstractMetaObject child = null;
		// Any other tag name gives null.
		if("ClientBPMAction".equals(tagName)){
			child = new MetaClientBPMAction();
		}
		return child;
	}

	@Override
	public AbstractMetaObject clone() {
		return null;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return null;
	}

}
