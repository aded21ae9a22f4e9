/*
 * Lookup table for the children of an Encrypt element. The SecretKey tag is handled by the
 * text-content action, and a single lazily created instance is shared.
 */
package com.vellelia.yeslibrary.meta.persist.dom.mobiledef;

import com.vellelia.yeslibrary.meta.persist.dom.MetaActionMap;

public class MetaEncryptSettingActionMap extends MetaActionMap {

	@Override
	protected Object[][] getActionLookupTable() {
		return new Object[][] {
				{ "SecretKey", new MetaEncryptParaAction() },
		};
	}

	@Override
	protected Object[][] getHostActionLookupTable() {
		// Nested encrypt settings have no host table of their own.
		return null;
	}
	
	/**
	 * Set on the first getInstance call and reused afterwards.
	 */
	private static MetaEncryptSettingActionMap instance = null;
	public static MetaEncryptSettingActionMap getInstance() {
		if(instance == null) {
			instance = new MetaEncryptSettingActionMap();
		}
		return instance;
	}

}
