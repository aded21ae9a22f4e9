/*
 * Loads a common-definition document. The root object is always a fresh MetaCommonDef, whatever
 * root element is given, and tags are resolved through the shared MetaCommonDefActionMap instance;
 * runType is passed on to the base constructor.
 */
package com.vellelia.yeslibrary.meta.persist.dom.commondef;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.commondef.MetaCommonDef;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractLoad;

import org.w3c.dom.Element;

public class MetaCommonDefLoad extends AbstractLoad {

	public MetaCommonDefLoad(int runType) {
		super(runType);
	}
	
	@Override
	protected AbstractMetaObject newRootMetaObject(Element rootElm) {
		return new MetaCommonDef();
	}

	@Override
	protected IMetaActionMap getActionMap() {
		return MetaCommonDefActionMap.getInstance();
	}
}
