/*
 * Loads a data map document. It hands the run type to the base loader, starts from a new MetaMap
 * without reading the root element, and takes its tag-to-action table from MetaMapActionMap.
 */
package com.vellelia.yeslibrary.meta.persist.dom.datamap;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.datamap.MetaMap;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractLoad;

import org.w3c.dom.Element;

public class MetaMapLoad extends AbstractLoad {

	public MetaMapLoad(int runType) {
		super(runType);
	}

	@Override
	protected AbstractMetaObject newRootMetaObject(Element root) {
		return new MetaMap();
	}

	@Override
	protected IMetaActionMap getActionMap() {
		return MetaMapActionMap.getInstance();
	}
}
