/*
 * Loads an enhance document. Whatever the root element holds, it always becomes a new MetaEnhance,
 * and its child elements are handled through the shared MetaEnhanceActionMap. The position
 * argument goes to AbstractLoad unchanged.
 */
package com.vellelia.yeslibrary.meta.persist.dom.enhance;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.enhance.MetaEnhance;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractLoad;

import org.w3c.dom.Element;

public class MetaEnhanceLoad extends AbstractLoad{

	public MetaEnhanceLoad(int position) {
		super(position);
	}

	@Override
	protected AbstractMetaObject newRootMetaObject(Element element) {
		return new MetaEnhance();
	}

	@Override
	protected IMetaActionMap getActionMap() {
		return MetaEnhanceActionMap.getInstance();
	}

}
