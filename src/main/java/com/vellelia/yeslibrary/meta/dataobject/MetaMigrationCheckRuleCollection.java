/*
 * Parses the nested tags of a rule collection into rule objects and keeps them in arrival order.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * Migration check rules of a data object, in document order: value comparisons and check
 * scripts.
 */
public class MetaMigrationCheckRuleCollection extends GenericNoKeyCollection<AbstractMetaObject> {

	public static final String TAG_NAME = "MigrationCheckRuleCollection";

	/**
	 * Rules are held as collection items, not reported through this method.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	/**
	 * Only two tag names are recognized; any other tag returns null and leaves the collection
	 * unchanged.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject result = null;
		if (MetaMigrationValueCompare.TAG_NAME.equals(tagName)) {
			result = new MetaMigrationValueCompare();
		} else if (MetaMigrationCheckScript.TAG_NAME.equals(tagName)) {
			result = new MetaMigrationCheckScript();
		}
		// Each rule is added while still empty and then returned to be filled, so the collection
		// order matches the order in which the tags arrive.
		if (result != null) {
			this.add(result);
		}
		return result;
	}

	/**
	 * The cast holds only if the base clone returns an instance of this class.
	 */
	@Override
	public MetaMigrationCheckRuleCollection clone() {
		return (MetaMigrationCheckRuleCollection) super.clone();
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaMigrationCheckRuleCollection();
	}
}
