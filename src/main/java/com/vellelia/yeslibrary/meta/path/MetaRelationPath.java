/*
 * Holds one relation path: plain fields for its key, caption, form key, target key, type, position
 * and ID seed, plus at most one MetaRelationCollection as its only child object. While a file
 * loads, createChildMetaObject builds that collection and fills it at once. getChildMetaObjects
 * and clone expose and deep-copy the same single child, so a path without a collection has no
 * children at all.
 */
package com.vellelia.yeslibrary.meta.path;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * A relation path (关联路径): from a form's data object, through related data objects, to a target data object, script or service (PathTargetType).
 */
public class MetaRelationPath extends KeyPairMetaObject {
	public static final String TAG_NAME = "Relation";

	private String key = "";
	private String caption = "";
	private int IDseed = -1;
	private String formkey = "";
	private String targetkey = "";
	private int type = -1;
	private int x = -1;
	private int y = -1;
	/**
	 * Stays null until a RelationCollection element is read; getChildMetaObjects and clone both
	 * allow for the null.
	 */
	private MetaRelationCollection relationCollection = null;

	/**
	 * Read before it is added to a security filter, which keys it by the key read here.
	 */
	@Override
	public boolean needPreLoad() {
		return true;
	}

	@Override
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

	public int getIDseed() {
		return IDseed;
	}

	public void setIDseed(int IDseed) {
		this.IDseed = IDseed;
	}

	public String getFormkey() {
		return formkey;
	}

	public void setFormkey(String formkey) {
		this.formkey = formkey;
	}

	public String getTargetkey() {
		return targetkey;
	}

	public void setTargetkey(String targetkey) {
		this.targetkey = targetkey;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public MetaRelationCollection getRelationCollection() {
		return relationCollection;
	}

	public void setRelationCollection(MetaRelationCollection relationCollection) {
		this.relationCollection = relationCollection;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaRelationPath newInstance() {
		return new MetaRelationPath();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		// A path with no collection contributes nothing, so a traversal finds no children under
		// it.
		if (relationCollection != null) {
			list.add(relationCollection);
		}
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject child = null;
		// Unlike the other tag checks here, this match ignores case, so "relationcollection" is
		// accepted too. A second such element replaces the collection held, and any other tag
		// yields null, which the loader skips along with that element's subtree.
		if (tagName.equalsIgnoreCase("RelationCollection")) {
			relationCollection = new MetaRelationCollection();
			child = relationCollection;
		}
		if (child != null) {
			// The collection is filled here, before the loader recurses into it, so the loader
			// finds its action already run and only walks its children.
			child.preProcessMetaObject(env, doc, node, flag, runType);
		}
		return child;
	}

	@Override
	public MetaRelationPath clone() {
		MetaRelationPath newObject = newInstance();
		newObject.setKey(key);
		newObject.setCaption(caption);
		newObject.setIDseed(IDseed);
		newObject.setFormkey(formkey);
		newObject.setTargetkey(targetkey);
		newObject.setType(type);
		newObject.setX(x);
		newObject.setY(y);
		// The copy gets its own cloned collection rather than sharing this one; a missing
		// collection stays null.
		newObject.setRelationCollection(relationCollection == null ? null : relationCollection.clone());
		return newObject;
	}
}
