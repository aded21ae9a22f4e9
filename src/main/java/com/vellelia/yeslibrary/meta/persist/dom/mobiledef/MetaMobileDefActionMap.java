/*
 * Supplies the tag-to-action table for mobile definition documents, along with a lazily created
 * shared instance. Besides the root MobileDef action, it routes navigation bar, event, background
 * task, vibrator, sound, animation and encryption tags to their actions, some of which come from
 * the form and anim packages. The host table also links the Encrypt tag to the encryption settings
 * map's own table.
 */
package com.vellelia.yeslibrary.meta.persist.dom.mobiledef;

import com.vellelia.yeslibrary.meta.persist.dom.MetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.anim.MetaAnimCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.anim.MetaAnimItemAction;
import com.vellelia.yeslibrary.meta.persist.dom.anim.MetaAnimPropertyAction;
import com.vellelia.yeslibrary.meta.persist.dom.anim.MetaAnimPropertyCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.MetaNavigationBarAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.MetaNavigationBarItemAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.MetaNavigationBarLeftButtonAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.MetaNavigationBarRightButtonAction;

public class MetaMobileDefActionMap extends MetaActionMap {

	/**
	 * The constructor is private, so getInstance is the only way to obtain this map.
	 */
	private MetaMobileDefActionMap() {

	}

	@Override
	protected Object[][] getActionLookupTable() {
		// Each call builds new action objects. Every key is the element tag name its action is
		// paired with.
		return new Object[][] {
				{ "MobileDef", new MetaMobileDefAction() },
				{ "NavigationBar", new MetaNavigationBarAction() },
				{ "LeftButton", new MetaNavigationBarLeftButtonAction() },
				{ "RightButton", new MetaNavigationBarRightButtonAction() },
				{ "BarItem", new MetaNavigationBarItemAction() },
				{ "EventDefCollection", new MetaEventDefCollectionAction() },
				{ "EventDef", new MetaEventDefAction() },
				{ "BackgroundTaskCollection", new MetaBackgroundTaskCollectionAction() },
				{ "GPSLocationTask", new MetaGPSLocationTaskAction() },
				{ "PushRegistTask", new MetaPushRegistTaskAction() },
				{ "VibratorDef", new MetaVibratorDefAction() },
				{ "VibratorItem", new MetaVibratorItemAction() },
				{ "SoundPool", new MetaSoundPoolAction() },
				{ "SoundItem", new MetaSoundItemAction() },
				{ "AnimCollection", new MetaAnimCollectionAction() },
				{ "AnimItem", new MetaAnimItemAction() },
				{ "AnimPropertyCollection", new MetaAnimPropertyCollectionAction() },
				{ "AnimProperty", new MetaAnimPropertyAction() },
				{ "Encrypt", new MetaEncryptSettingAction() },
		};
	}

	/**
	 * Held after the first getInstance call and returned on every later call.
	 */
	private static MetaMobileDefActionMap instance = null;

	public static MetaMobileDefActionMap getInstance() {
		if (instance == null) {
			instance = new MetaMobileDefActionMap();
		}
		return instance;
	}

	@Override
	protected Object[][] getHostActionLookupTable() {
		// Encrypt is paired with the nested table from MetaEncryptSettingActionMap rather than
		// with a single action, so that map's SecretKey entry is associated with the Encrypt tag.
		// The protected getActionLookupTable is reachable here because both maps share a package.
		return new Object[][] {
				{ "Encrypt", MetaEncryptSettingActionMap.getInstance().getActionLookupTable()},
		}; 
	}


}
