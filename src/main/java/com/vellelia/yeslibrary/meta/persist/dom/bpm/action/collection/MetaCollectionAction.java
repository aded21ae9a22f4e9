/*
 * Base for the collection actions. Process is final and empty, so every subclass ignores document,
 * element, metaObject, flag and runType.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaAction;

public class MetaCollectionAction implements IMetaAction<AbstractMetaObject> {

	@Override
	public final void process(Object document, Object element, AbstractMetaObject metaObject, Object flag, int runType) {
	}

}
