/*
 * Saves a data map rooted at the given meta object, using the same MetaMapActionMap instance as
 * MetaMapLoad so that both directions share one tag table.
 */
package com.vellelia.yeslibrary.meta.persist.dom.datamap;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractSave;

public class MetaMapSave extends AbstractSave {

	public MetaMapSave(AbstractMetaObject rootMetaObject) {
		super(rootMetaObject);
	}

	@Override
	protected IMetaActionMap getActionMap() {
		return MetaMapActionMap.getInstance();
	}
}
