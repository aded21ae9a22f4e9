/*
 * Saver for an archive root object; like MetaArchiveLoad, it creates a new MetaArchiveActionMap
 * each time an action map is requested.
 */
package com.vellelia.yeslibrary.meta.persist.dom.archive;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractSave;

public class MetaArchiveSave extends AbstractSave {

	public MetaArchiveSave(AbstractMetaObject rootObject) {
		super(rootObject);
	}

	@Override
	protected IMetaActionMap getActionMap() {
		return new MetaArchiveActionMap();
	}
}
