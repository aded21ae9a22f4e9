/*
 * Maps the tag names of a client app definition document to the actions that load and save each
 * element, shared through one instance built on first request.
 */
package com.vellelia.yeslibrary.meta.persist.dom.app;

import com.vellelia.yeslibrary.meta.persist.dom.MetaActionMap;

public class MetaClientAppDefActionMap extends MetaActionMap {

	@Override
	protected Object[][] getActionLookupTable() {
		return new Object[][] { { "AppDef", new MetaClientAppDefAction() },
				{ "StatusInfo", new MetaClientAppStatusInfoAction() },
				{ "StatusInfoItem", new MetaClientAppStatusInfoItemAction() }

		};
	}

	@Override
	protected Object[][] getHostActionLookupTable() {
		// No host action table is given for this document.
		return null;
	}

	private static MetaClientAppDefActionMap instance = null;

	public static MetaClientAppDefActionMap getInstance() {
		if (instance == null) {
			instance = new MetaClientAppDefActionMap();
		}
		return instance;
	}
}
