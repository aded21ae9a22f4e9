/*
 * AbstractLoad subclass that creates a new MetaSolution root regardless of the root element and,
 * unlike MetaProjectLoad, builds a new MetaSolutionMap each time an action map is requested.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractLoad;
import com.vellelia.yeslibrary.meta.solution.MetaSolution;

import org.w3c.dom.Element;

public class MetaSolutionLoad extends AbstractLoad {
	public MetaSolutionLoad(int runType) {
		super(runType);
	}

	@Override
	protected AbstractMetaObject newRootMetaObject(Element root) {
		return new MetaSolution();
	}

	@Override
	protected IMetaActionMap getActionMap() {
		return new MetaSolutionMap();
	}
}
