/*
 * Loads an IO-setting document. The base loader's root hook always yields a fresh MetaIOSetting,
 * and element-to-action lookup goes through the shared IO-setting action map.
 */
package com.vellelia.yeslibrary.meta.persist.dom.iosetting;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.iosetting.MetaIOSetting;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractLoad;

import org.w3c.dom.Element;

public class MetaIOSettingLoad extends AbstractLoad {	
	public MetaIOSettingLoad(int serializationPurpose) {
		super(serializationPurpose);		
	}

	@Override
	protected AbstractMetaObject newRootMetaObject(Element rootElement) {
		// The root element argument is not inspected, so every document gets the same root type.
		return new MetaIOSetting();
	}

	@Override
	protected IMetaActionMap getActionMap() {
		return MetaIOSettingActionMap.getInsance();
	}

}
