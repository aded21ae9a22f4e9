/*
 * Writes a top-level workflow model back out, resolving each element's action through a new
 * MetaBPMActionMap; the caller supplies the root object.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractSave;

// 工作流内容的总的Save
public class MetaBPMSave extends AbstractSave {

	public MetaBPMSave(AbstractMetaObject rootMetaObject) {
		super(rootMetaObject);
	}

	@Override
	protected IMetaActionMap getActionMap() {
		return new MetaBPMActionMap();
	}

}
