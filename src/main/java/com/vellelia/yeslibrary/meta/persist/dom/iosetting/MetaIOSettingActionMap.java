/*
 * Supplies the tag-to-action table for IO-setting documents, pairing the IOSetting, Persist and
 * IOObject element names with their actions. It hands out one lazily created shared instance.
 */
package com.vellelia.yeslibrary.meta.persist.dom.iosetting;

import com.vellelia.yeslibrary.meta.persist.dom.MetaActionMap;

public class MetaIOSettingActionMap extends MetaActionMap {

	@Override
	protected Object[][] getActionLookupTable() {
		return new Object[][] {
				{ "IOSetting", new MetaIOSettingAction() },
				{ "Persist", new MetaPersistAction()},
				{ "IOObject", new MetaIOObjectAction()},
		};
	}

	@Override
	protected Object[][] getHostActionLookupTable() {
		// IO settings supply no host table.
		return null;
	}

	/**
	 * Created on the first getInsance call and returned unchanged on every later call.
	 */
	private static MetaIOSettingActionMap instance = null;
	public static MetaIOSettingActionMap getInsance(){
		if(instance == null){
			instance = new MetaIOSettingActionMap();
		}
		return instance;
	}
}
