/*
 * Loader for a charging-object document. It gives the base AbstractLoad a fresh MetaChargingObject
 * as the root and the shared MetaChargingObjectActionMap, where actions are looked up by tag.
 */
package com.vellelia.yeslibrary.meta.persist.dom.charging;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.charging.MetaChargingObject;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractLoad;

import org.w3c.dom.Element;

public class MetaChargingObjectLoad extends AbstractLoad {
	public MetaChargingObjectLoad(int loadRunType) {
		// loadRunType is passed unchanged to the base loader.
		super(loadRunType);
	}
	
	@Override
	protected AbstractMetaObject newRootMetaObject(Element eNode) { 
		// The element is not inspected, so every root begins as a new, empty MetaChargingObject.
		return new MetaChargingObject();
	}

	@Override
	protected IMetaActionMap getActionMap() {
		return MetaChargingObjectActionMap.getInstance();
	}
}
