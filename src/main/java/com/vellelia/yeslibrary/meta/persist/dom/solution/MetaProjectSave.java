/*
 * Saves the root meta object passed to its constructor through AbstractSave, supplying the same
 * MetaProjectActionMap singleton that MetaProjectLoad uses.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractSave;

public class MetaProjectSave extends AbstractSave {

	public MetaProjectSave(AbstractMetaObject rootMetaObject) {
		super(rootMetaObject);
	}

	@Override
	protected IMetaActionMap getActionMap() {
		return MetaProjectActionMap.getInstance();
	}
	

}
