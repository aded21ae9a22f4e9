/*
 * Saves a setting object tree from the given root. Each call to getActionMap returns a newly
 * constructed MetaSettingActionMap rather than the shared instance.
 */
package com.vellelia.yeslibrary.meta.persist.dom.setting;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractSave;

public class MetaSettingSave extends AbstractSave {
	public MetaSettingSave(AbstractMetaObject rootMetaObject) {
		super(rootMetaObject);
	}

	@Override
	protected IMetaActionMap getActionMap() {
		return new MetaSettingActionMap();
	}
}
