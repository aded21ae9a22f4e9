package com.vellelia.yeslibrary.meta.timer.action;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * What a timer task does when it fires. getType tells the kinds apart: 0 commit the workitem, 1 evaluate a formula, 2 call a class.
 */
public abstract class MetaAbstractAction extends AbstractMetaObject {
	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	public abstract int getType();
}
