/*
 * Holds the relation nodes of a relation participator, built from Node tags. createChildMetaObject
 * runs the environment's action for each node before adding it. This way the node is fully
 * processed before it enters the collection, which matters because a node's key is its id as text.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute.participator;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaAction;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.bpm.AbstractBPMCollection;

/**
 * The nodes of a relation participator, keyed by node ID.
 */
public class MetaRelationNodeCollection extends AbstractBPMCollection<MetaRelationNode> {
	public static final String TAG_NAME = "NodeCollection";

	@Override
	protected MetaRelationNode createChildMetaElement(String tagName) {
		MetaRelationNode child = null;
		// The match ignores case. Any other tag yields null, and nothing is added.
		if (tagName.equalsIgnoreCase(MetaRelationNode.TAG_NAME)) {
			child = new MetaRelationNode();
		}
		return child;
	}

	/**
	 * A node's key is its ID attribute, so its action runs before it is added.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		MetaRelationNode child = createChildMetaElement(tagName);
		if (child != null) {
			// The action is looked up by the child's tag name. When the environment has none, the
			// node is added with its default id -1, so its key is "-1".
			IMetaAction<AbstractMetaObject> action = env.getAction(child.getTagName());
			if (action != null) {
				action.process(doc, node, child, flag, runType);
			}
			// Adding after processing means getKey already reflects the id the action set. For
			// example, id 7 gives key "7".
			add(child);
		}
		return child;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaRelationNodeCollection newInstance() {
		return new MetaRelationNodeCollection();
	}

	@Override
	public MetaRelationNodeCollection clone() {
		return (MetaRelationNodeCollection) super.clone();
	}
}
