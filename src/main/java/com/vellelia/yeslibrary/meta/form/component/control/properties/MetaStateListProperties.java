/*
 * Wraps one optional collection of state items. createChildMetaObject makes it when the
 * collection's tag is read, getChildMetaObjects reports it when present, and clone deep-copies it.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * State list settings: the states it shows (StateItemCollection).
 */
public class MetaStateListProperties extends AbstractMetaObject {

	/**
	 * Null until the collection tag is read or a collection is set; getItemCollection can return
	 * null.
	 */
	private MetaStateItemCollection itemCollection = null;

	public MetaStateItemCollection getItemCollection() {
		return this.itemCollection;
	}

	public void setItemCollection(MetaStateItemCollection itemCollection) {
		this.itemCollection = itemCollection;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		// Null is skipped so the child list holds only real objects.
		if (this.itemCollection != null) {
			list.add(this.itemCollection);
		}
	}

	@Override
	public String getTagName() {
		return null;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		AbstractMetaObject result = null;
		if (MetaStateItemCollection.TAG_NAME.equals(tagName)) {
			// A repeated collection tag replaces the earlier one; its items are not merged.
			this.itemCollection = new MetaStateItemCollection();
			result = this.itemCollection;
		}
		return result;
	}

	@Override
	public MetaStateListProperties clone() {
		MetaStateListProperties newObject = this.newInstance();
		// The collection is cloned, not shared, so edits to the copy do not reach the source.
		newObject.setItemCollection(this.itemCollection == null ? null : this.itemCollection.clone());
		return newObject;
	}

	@Override
	public MetaStateListProperties newInstance() {
		return new MetaStateListProperties();
	}
}
