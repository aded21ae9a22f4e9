/*
 * Holds FormRelation entries in a keyed collection. Parsing creates a relation for each
 * FormRelation element and ignores any other tag. getChildMetaObjects reports nothing.
 */
package com.vellelia.yeslibrary.meta.form;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * Forms related to this form, by key.
 */
public class MetaFormRelationCollection extends GenericKeyCollection<MetaFormRelation> {
	public static final String TAG_NAME = "FormRelationCollection";

	/**
	 * Reports no children; the relations are held only as collection entries.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	/**
	 * Only FormRelation nodes are read; they are filled before being added under their key.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		if (MetaFormRelation.TAG_NAME.equals(tagName)) {
			MetaFormRelation relation = new MetaFormRelation();
			relation.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(relation);
			return relation;
		}
		// Any other tag name yields null and adds nothing to the collection.
		return null;
	}

	@Override
	public MetaFormRelationCollection newInstance() {
		return new MetaFormRelationCollection();
	}
}
