package com.vellelia.yeslibrary.meta.path.relation;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.path.MetaRelationNode;

/**
 * A node of a relation part: a data object, the relation it is reached by, and its relation sets.
 */
public class MetaRelationNodeB extends MetaRelationNode {

	@Override
	public MetaRelationNodeB newInstance() {
		return new MetaRelationNodeB();
	}

	@Override
	protected AbstractMetaObject newItem(String tagName) {
		return MetaRelationSet.TAG_NAME.equals(tagName) ? new MetaRelationSet() : null;
	}
}
