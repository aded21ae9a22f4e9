/*
 * Collects relation part nodes, keyed by node ID, under a key and caption of its own. Only Node
 * elements become children. Each node is filled before it is added, so it is keyed by its real ID.
 * The part shares the root tag "Relation" with MetaRelationPath, so which loader reads a file
 * decides what its root becomes.
 */
package com.vellelia.yeslibrary.meta.path.relation;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * A relation part file: its nodes, keyed by node ID.
 */
public class MetaRelationPart extends GenericKeyCollection<MetaRelationNodeB> {
	public static final String TAG_NAME = "Relation";

	private String key = "";
	private String caption = "";

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaRelationPart newInstance() {
		return new MetaRelationPart();
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		MetaRelationNodeB child = null;
		// The tag compared is "Node", inherited from MetaRelationNode; other tags yield null and
		// are skipped.
		if (MetaRelationNodeB.TAG_NAME.equals(tagName)) {
			child = new MetaRelationNodeB();
			// A node is keyed by its ID as text, for example 7 as "7". Before preprocessing its ID
			// is still -1, so it would be keyed "-1", which is why it is filled before add.
			child.preProcessMetaObject(env, doc, node, flag, runType);
			add(child);
		}
		return child;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public MetaRelationPart clone() {
		// The key and caption are set on the copy after the base collection's clone.
		MetaRelationPart newObject = (MetaRelationPart) super.clone();
		newObject.setKey(key);
		newObject.setCaption(caption);
		return newObject;
	}
}
