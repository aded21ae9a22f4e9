/*
 * Maps the element names of relation files to the actions that handle them. Each row of the lookup
 * table pairs a tag name with a new action object, covering path, collection, node, item and
 * security filter elements. No host table is given, and one map is shared through getInsance.
 */
package com.vellelia.yeslibrary.meta.path;

import com.vellelia.yeslibrary.meta.path.line.MetaRelationItem;
import com.vellelia.yeslibrary.meta.persist.dom.MetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.relation.path.MetaRelationCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.relation.path.MetaRelationItemAction;
import com.vellelia.yeslibrary.meta.persist.dom.relation.path.MetaRelationNodeAction;
import com.vellelia.yeslibrary.meta.persist.dom.relation.path.MetaRelationPathAction;
import com.vellelia.yeslibrary.meta.persist.dom.relation.path.MetaSecurityFilterAction;

/**
 * Element names of relation path files and of SecurityFilter.xml, with their actions.
 */
public class MetaRelationActionMap extends MetaActionMap {
	@Override
	protected Object[][] getActionLookupTable() {
		// A fresh table with new action objects is built on each call; every row holds a tag name
		// and then its action, five rows in all.
		return new Object[][] { { MetaRelationPath.TAG_NAME, new MetaRelationPathAction() },
				{ MetaRelationCollection.TAG_NAME, new MetaRelationCollectionAction() }, { MetaRelationNode.TAG_NAME, new MetaRelationNodeAction() },
				{ MetaRelationItem.TAG_NAME, new MetaRelationItemAction() }, { MetaSecurityFilter.TAG_NAME, new MetaSecurityFilterAction() } };
	}

	@Override
	protected Object[][] getHostActionLookupTable() {
		return null;
	}

	private static MetaRelationActionMap instance = null;

	/**
	 * Created on the first call and shared afterwards (callers spell the name this way).
	 */
	public static MetaRelationActionMap getInsance() {
		if (instance == null) {
			instance = new MetaRelationActionMap();
		}
		return instance;
	}
}
