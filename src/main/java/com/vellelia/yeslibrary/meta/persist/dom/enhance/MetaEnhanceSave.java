/*
 * Writes a given root meta object back out through the same MetaEnhanceActionMap that
 * MetaEnhanceLoad uses. Element names therefore match in both directions of a save-and-load round
 * trip.
 */
package com.vellelia.yeslibrary.meta.persist.dom.enhance;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractSave;

public class MetaEnhanceSave extends AbstractSave{

	public MetaEnhanceSave(AbstractMetaObject rootMetaObject) {
		super(rootMetaObject);
	}

	@Override
	protected IMetaActionMap getActionMap() {
		return MetaEnhanceActionMap.getInstance();
	}

}
