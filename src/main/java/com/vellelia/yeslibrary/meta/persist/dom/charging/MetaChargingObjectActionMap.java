/*
 * Lookup table that pairs the single tag name ChargingObject with a MetaChargingObjectAction. It
 * is handed out through one lazily created shared instance and has no host table.
 */
package com.vellelia.yeslibrary.meta.persist.dom.charging;

import com.vellelia.yeslibrary.meta.persist.dom.MetaActionMap;

public class MetaChargingObjectActionMap extends MetaActionMap {

	@Override
	protected  Object[][] getActionLookupTable() {
		
		Object[][] enumMap = {
			{"ChargingObject", new MetaChargingObjectAction()},
		};
		
		return enumMap;
	}
	
	private static MetaChargingObjectActionMap instance = null;
	
	/**
	 * The first call builds the map, and every later call returns that same instance.
	 */
	public static MetaChargingObjectActionMap getInstance() { 
		if (instance == null) { 
			instance = new MetaChargingObjectActionMap();
		}
		return instance;
	}

	@Override
	protected Object[][] getHostActionLookupTable() {
		// No host lookup table is supplied for charging objects.
		return null;
	}

}
