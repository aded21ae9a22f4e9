/*
 * Plugs entry metadata into the shared AbstractLoad flow by supplying the root object to fill and
 * the entry action map singleton that the load uses.
 */
package com.vellelia.yeslibrary.meta.persist.dom.entry;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.entry.MetaEntry;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractLoad;

import org.w3c.dom.Element;

public class MetaEntryLoad extends AbstractLoad {

	public MetaEntryLoad(int loadVersion) {
		super(loadVersion);
	}

	@Override
	protected AbstractMetaObject newRootMetaObject(Element rootElement) {
		return new MetaEntry();
	}

	@Override
	protected IMetaActionMap getActionMap() {
		return MetaEntryActionMap.getInstance();
	}
}
