/*
 * Loads a setting file by creating an empty MetaSetting as the root, whatever the root element
 * holds, and resolving tags through the shared MetaSettingActionMap instance. runType is passed on
 * to the base loader.
 */
package com.vellelia.yeslibrary.meta.persist.dom.setting;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractLoad;
import com.vellelia.yeslibrary.meta.setting.MetaSetting;

import org.w3c.dom.Element;

public class MetaSettingLoad extends AbstractLoad {

	public MetaSettingLoad(int runType) {
		super(runType);
	}

	@Override
	protected AbstractMetaObject newRootMetaObject(Element oRoot) {
		return new MetaSetting();
	}

	@Override
	protected IMetaActionMap getActionMap() {
		return MetaSettingActionMap.getInsance();
	}

}
