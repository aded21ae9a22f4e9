/*
 * Loader for a client app definition that starts from a new MetaClientAppDef root, whatever the
 * root element holds, and resolves element actions through the shared MetaClientAppDefActionMap
 * instance.
 */
package com.vellelia.yeslibrary.meta.persist.dom.app;

import com.vellelia.yeslibrary.meta.app.MetaClientAppDef;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractLoad;

import org.w3c.dom.Element;

public class MetaClientAppDefLoad extends AbstractLoad {

	public MetaClientAppDefLoad(int options) {
		super(options);
	}

	@Override
	protected AbstractMetaObject newRootMetaObject(Element rootElement) {
		return new MetaClientAppDef();
	}

	@Override
	protected IMetaActionMap getActionMap() {
		return MetaClientAppDefActionMap.getInstance();
	}

}
