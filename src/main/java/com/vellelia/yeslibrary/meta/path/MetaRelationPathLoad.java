/*
 * Binds AbstractLoad to relation path files. Whatever the root element's tag is, the root becomes
 * a new MetaRelationPath, and each element is then filled through the relation action map.
 */
package com.vellelia.yeslibrary.meta.path;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractLoad;

import org.w3c.dom.Element;

/**
 * Loads one relation path file; the root is always a new MetaRelationPath.
 */
public class MetaRelationPathLoad extends AbstractLoad {
	public MetaRelationPathLoad(int runType) {
		super(runType);
	}

	@Override
	protected AbstractMetaObject newRootMetaObject(Element root) {
		return new MetaRelationPath();
	}

	@Override
	protected IMetaActionMap getActionMap() {
		return MetaRelationActionMap.getInsance();
	}
}
