/*
 * Writes a given root metadata object back out, resolving element names through the same
 * MetaCommonDefActionMap singleton used for loading, so both directions agree on tags.
 */
package com.vellelia.yeslibrary.meta.persist.dom.commondef;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractSave;

public class MetaCommonDefSave extends AbstractSave {

	public MetaCommonDefSave(AbstractMetaObject rootMetaObject) {
		super(rootMetaObject);
	}

	@Override
	protected IMetaActionMap getActionMap() {
		return MetaCommonDefActionMap.getInstance();
	}
}
