/*
 * Builds the tag table for entry files and hands out one shared map; the private constructor
 * leaves getInstance as the only way to obtain it.
 */
package com.vellelia.yeslibrary.meta.persist.dom.entry;

import com.vellelia.yeslibrary.meta.persist.dom.MetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;

/**
 * Maps the tags of an Entry.xml file to their DOM actions.
 */
public class MetaEntryActionMap extends MetaActionMap {

	private MetaEntryActionMap() {
	}

	@Override
	protected Object[][] getActionLookupTable() {
		// Action and OnClick are plain scripts, and each row gets its own MetaBaseScriptAction.
		return new Object[][] {
			{ "Entry", new MetaEntryAction() },
			{ "EntryItem", new MetaEntryItemAction() },
			{ "Action", new MetaBaseScriptAction<>() },
			{ "OnClick", new MetaBaseScriptAction<>() }
		};
	}

	@Override
	protected Object[][] getHostActionLookupTable() {
		// Returns null, so entry files have no host actions here.
		return null;
	}

	private static MetaEntryActionMap instance = null;

	public static MetaEntryActionMap getInstance() {
		if (instance == null) {
			instance = new MetaEntryActionMap();
		}
		return instance;
	}
}
