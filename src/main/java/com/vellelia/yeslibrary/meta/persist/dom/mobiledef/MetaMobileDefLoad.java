/*
 * Loads a mobile definition document by giving the base loader a fresh MetaMobileDef as its root
 * and the shared mobile definition action map for element lookup.
 */
package com.vellelia.yeslibrary.meta.persist.dom.mobiledef;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.mobiledef.MetaMobileDef;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractLoad;

import org.w3c.dom.Element;

public class MetaMobileDefLoad extends AbstractLoad {

	public MetaMobileDefLoad(int serializationPurpose) {
		super(serializationPurpose);
	}

	@Override
	protected AbstractMetaObject newRootMetaObject(Element rootElement) {
		// The root element is not inspected, and a new object is created on each call.
		return new MetaMobileDef();
	}

	@Override
	protected IMetaActionMap getActionMap() {
		return MetaMobileDefActionMap.getInstance();
	}

}
