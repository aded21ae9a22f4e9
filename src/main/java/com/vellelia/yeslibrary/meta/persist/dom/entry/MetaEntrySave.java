/*
 * Supplies AbstractSave with the entry action map singleton, the same one MetaEntryLoad uses, so
 * loading and saving share one set of actions.
 */
package com.vellelia.yeslibrary.meta.persist.dom.entry;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractSave;

public class MetaEntrySave extends AbstractSave {

	public MetaEntrySave(AbstractMetaObject rootMetaObject) {
		super(rootMetaObject);
	}

	@Override
	protected IMetaActionMap getActionMap() {
		return MetaEntryActionMap.getInstance();
	}
}
