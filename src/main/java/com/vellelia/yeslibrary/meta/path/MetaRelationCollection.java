/*
 * Holds the nodes of one relation path read from XML. Each RelationNode child tag creates a node,
 * preprocesses it from its element and adds it; any other tag returns null. Copies come from the
 * base collection clone, cast to this class.
 */
package com.vellelia.yeslibrary.meta.path;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * The nodes of a relation path, keyed by node ID.
 */
public class MetaRelationCollection extends GenericKeyCollection<MetaRelationNode> {
	public static final String TAG_NAME = "RelationCollection";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaRelationCollection newInstance() {
		return new MetaRelationCollection();
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		MetaRelationNode child = null;
		if (MetaRelationNode.TAG_NAME.equals(tagName)) {
			child = new MetaRelationNode();
			// Preprocessing runs before add, so the node is already filled from its element when
			// the collection takes it.
			child.preProcessMetaObject(env, doc, node, flag, runType);
			add(child);
		}
		return child;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public MetaRelationCollection clone() {
		return (MetaRelationCollection) super.clone();
	}
}
