/*
 * Saves a report tree starting from the given root object. It uses the same shared
 * MetaReportActionMap instance that MetaReportLoad uses for loading.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractSave;

public class MetaReportSave extends AbstractSave {
	public MetaReportSave(AbstractMetaObject rootMetaObject) {
		super(rootMetaObject);
	}

	@Override
	protected IMetaActionMap getActionMap() {
		return MetaReportActionMap.getInstance();
	}
}
