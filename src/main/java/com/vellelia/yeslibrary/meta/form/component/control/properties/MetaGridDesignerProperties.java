/*
 * Wraps one optional collection of grid-designer property entries. createChildMetaObject makes
 * that collection when its tag arrives, getChildMetaObjects reports it when present, and clone
 * deep-copies it.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * Grid designer settings: the properties a designed cell can have (GridDesignerPropCollection).
 */
public class MetaGridDesignerProperties extends AbstractMetaObject {

	/**
	 * Null until the collection tag is read or a collection is set; callers of getPropCollection
	 * must allow for null.
	 */
	private MetaGridDesignerPropCollection propCollection = null;

	public MetaGridDesignerPropCollection getPropCollection() {
		return this.propCollection;
	}

	public void setPropCollection(MetaGridDesignerPropCollection propCollection) {
		this.propCollection = propCollection;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		// Null is skipped so the child list holds only real objects.
		if (this.propCollection != null) {
			list.add(this.propCollection);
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
		if (MetaGridDesignerPropCollection.TAG_NAME.equals(tagName)) {
			// A repeated collection tag replaces the earlier collection rather than merging into
			// it.
			this.propCollection = new MetaGridDesignerPropCollection();
			result = this.propCollection;
		}
		return result;
	}

	@Override
	public MetaGridDesignerProperties clone() {
		MetaGridDesignerProperties newObject = this.newInstance();
		// The collection is cloned, not shared, so the copy's entries can change on their own.
		newObject.setPropCollection(this.propCollection == null ? null : this.propCollection.clone());
		return newObject;
	}

	@Override
	public MetaGridDesignerProperties newInstance() {
		return new MetaGridDesignerProperties();
	}
}
