/*
 * Registers the DOM actions for rights definitions by pairing each element name with the action
 * that handles it. It also exposes a single shared instance, created on first use.
 */
package com.vellelia.yeslibrary.meta.persist.dom.rights;

import com.vellelia.yeslibrary.meta.persist.dom.MetaActionMap;

public class MetaRightsDefinitionActionMap extends MetaActionMap {

	@Override
	protected Object[][] getActionLookupTable() {
		return new Object[][] {
				{ "RightsDefinition", new MetaRightsDefinitionAction() },
				{ "FormRightsCollection", new MetaFormRightsCollectionAction() },
				{ "FormDefinition", new MetaFormDefinitionAction() },
				{ "DictRightsCollection", new MetaDictRightsCollectionAction() },
				{ "DictDefinition", new MetaDictDefinitionAction() },
		};
	}

	@Override
	protected Object[][] getHostActionLookupTable() {
		// No host action table is supplied for rights definitions.
		return null;
	}

	private static MetaRightsDefinitionActionMap instance = null;

	/**
	 * The map is built on the first call, and the same object is returned on every later call.
	 */
	public static MetaRightsDefinitionActionMap getInstance() {
		if (instance == null) {
			instance = new MetaRightsDefinitionActionMap();
		}
		return instance;
	}
}
