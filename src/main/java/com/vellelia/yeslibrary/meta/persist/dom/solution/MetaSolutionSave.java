/*
 * Writes a solution meta-object tree through AbstractSave, giving it the solution tag-to-action
 * map so that each element is saved by its matching action.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractSave;

public class MetaSolutionSave extends AbstractSave {

	public MetaSolutionSave(AbstractMetaObject rootMetaObject) {
		super(rootMetaObject);
	}

	@Override
	protected IMetaActionMap getActionMap() {
		// Builds a fresh map on each call rather than reusing the getInstance one.
		return new MetaSolutionMap();
	}
}
