/*
 * Saver for a client app definition root object that looks up element actions in the same shared
 * MetaClientAppDefActionMap the loader uses.
 */
package com.vellelia.yeslibrary.meta.persist.dom.app;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractSave;

public class MetaClientAppDefSave extends AbstractSave {

	public MetaClientAppDefSave(AbstractMetaObject rootObject) {
		super(rootObject);
	}

	@Override
	protected IMetaActionMap getActionMap() {
		return MetaClientAppDefActionMap.getInstance();
	}
}
