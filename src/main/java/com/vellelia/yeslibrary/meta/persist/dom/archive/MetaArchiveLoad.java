/*
 * Loader for archive documents that starts from a new MetaArchive root, ignoring the root element,
 * and builds a new MetaArchiveActionMap on every getActionMap call instead of sharing one.
 */
package com.vellelia.yeslibrary.meta.persist.dom.archive;

import com.vellelia.yeslibrary.meta.archive.MetaArchive;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractLoad;

import org.w3c.dom.Element;

public class MetaArchiveLoad extends AbstractLoad {

	public MetaArchiveLoad(int options) {
		super(options);
	}

	@Override
	protected AbstractMetaObject newRootMetaObject(Element rootElement) {
		return new MetaArchive();
	}

	@Override
	protected IMetaActionMap getActionMap() {
		return new MetaArchiveActionMap();
	}

}
