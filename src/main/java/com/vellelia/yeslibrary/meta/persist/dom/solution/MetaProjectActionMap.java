package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.meta.persist.dom.MetaActionMap;

/**
 * Maps the tags of a Project.xml file to their DOM actions; MetaProjectLoad and MetaProjectSave
 * share the one instance.
 */
public class MetaProjectActionMap extends MetaActionMap {

	private MetaProjectActionMap() {
	}

	@Override
	protected Object[][] getActionLookupTable() {
		return new Object[][] {
			{ "Project", new MetaProjectAction() },
			{ "ItemCollection", new MetaProjectItemCollectionAction() }
		};
	}

	@Override
	protected Object[][] getHostActionLookupTable() {
		return null;
	}

	private static MetaProjectActionMap instance = null;

	public static MetaProjectActionMap getInstance() {
		if (instance == null) {
			instance = new MetaProjectActionMap();
		}
		return instance;
	}
}
