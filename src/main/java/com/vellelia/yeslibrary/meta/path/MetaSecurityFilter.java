/*
 * Collects relation paths as a keyed collection. Only "Relation" elements become children, and
 * each is filled before it is added, so it is keyed by its real key. The paths are not listed by
 * getChildMetaObjects, and clone relies on the base collection's copy.
 */
package com.vellelia.yeslibrary.meta.path;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * The security filter of a solution or project: the relation paths that decide which data an operator may see, keyed by path key.
 */
public class MetaSecurityFilter extends GenericKeyCollection<MetaRelationPath> {
	public static final String TAG_NAME = "SecurityFilter";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaSecurityFilter newInstance() {
		return new MetaSecurityFilter();
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		MetaRelationPath child = null;
		// Any other tag yields null, which the loader skips along with its subtree.
		if (MetaRelationPath.TAG_NAME.equals(tagName)) {
			child = new MetaRelationPath();
			// Order matters: add keys the path by getKey, and before preprocessing the key still
			// holds its initial value, so every path would share one key.
			child.preProcessMetaObject(env, doc, node, flag, runType);
			add(child);
		}
		return child;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public MetaSecurityFilter clone() {
		return (MetaSecurityFilter) super.clone();
	}
}
