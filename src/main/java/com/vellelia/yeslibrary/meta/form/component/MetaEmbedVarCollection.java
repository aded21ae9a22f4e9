/*
 * Gathers MetaVar entries read from a "VarCollection" element into a collection with no keys. Each
 * child tag given to createChildMetaObject may build a MetaVar and add it. The node is marked as
 * not standalone, and getChildMetaObjects reports none of its entries.
 */
package com.vellelia.yeslibrary.meta.form.component;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaVar;

import java.util.LinkedList;

public class MetaEmbedVarCollection extends GenericNoKeyCollection<MetaVar> {
	public static final String TAG_NAME = "VarCollection";
	
	
	/**
	 * Leaves the passed list untouched, so the held MetaVar entries are not reported as children
	 * here.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	/**
	 * Only a "Var" tag creates a child, and that MetaVar is appended before it is filled. Any
	 * other tag returns null and adds nothing.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv context,
			Object doc, Object node, String tagName, Object flag, int runType)
			throws MetaException {
		AbstractMetaObject superObject = null;
		if ("Var".equals(tagName)) {
			MetaVar metaVar = new MetaVar();
			this.add(metaVar);
			superObject = metaVar;
		}
		return superObject;
	}


	@Override
	public MetaEmbedVarCollection clone() {
		// The cast holds only if super.clone() returns an object of this runtime class.
		return (MetaEmbedVarCollection) super.clone();
	}

	@Override
	public MetaEmbedVarCollection newInstance() {
		// Returns a fresh, empty collection, not a copy of this one.
		return new MetaEmbedVarCollection();
	}

	@Override
	public boolean isStandaloneNode() {
		return false;
	}

}
