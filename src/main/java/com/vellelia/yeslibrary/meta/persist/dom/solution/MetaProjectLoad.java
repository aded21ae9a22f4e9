/*
 * AbstractLoad subclass that always creates a fresh MetaProject as the root, whatever the root
 * element holds, and supplies the shared MetaProjectActionMap instance as its action map.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractLoad;
import com.vellelia.yeslibrary.meta.solution.MetaProject;

import org.w3c.dom.Element;

public class MetaProjectLoad extends AbstractLoad {
	public MetaProjectLoad(int runType) {
		super(runType);
	}

	@Override
	protected AbstractMetaObject newRootMetaObject(Element root) {
		return new MetaProject();
	}

	@Override
	protected IMetaActionMap getActionMap() {
		return MetaProjectActionMap.getInstance();
	}
}
