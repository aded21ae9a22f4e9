/*
 * Writes a workflow process model back out, resolving each element's action through a new
 * MetaProcessActionMap; the caller supplies the root object.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractSave;

/**
 * 工作流的Save
 */
public class MetaProcessSave extends AbstractSave {

	public MetaProcessSave(AbstractMetaObject rootMetaObject) {
		super(rootMetaObject);
	}

	@Override
	protected IMetaActionMap getActionMap() {
		return new MetaProcessActionMap();
	}

}
