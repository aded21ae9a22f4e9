/*
 * Holds the nodes of one tree menu level as a keyless collection. Each TreeMenuItem tag read
 * appends a new node, so the nodes keep document order, and any other tag gives null.
 */
package com.vellelia.yeslibrary.meta.form.component.bar;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * The items of a tree menu bar or of one of its items, in document order.
 */
public class MetaTreeMenuItemCollection extends GenericNoKeyCollection<MetaTreeMenuItem> {

	public static final String TAG_NAME = "TreeMenuItemCollection";

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		AbstractMetaObject result = null;
		if (MetaTreeMenuItem.TAG_NAME.equals(tagName)) {
			MetaTreeMenuItem item = new MetaTreeMenuItem();
			// The new node is both appended to this collection and returned as the object for the
			// tag.
			this.add(item);
			result = item;
		}
		return result;
	}

	@Override
	public MetaTreeMenuItemCollection clone() {
		return (MetaTreeMenuItemCollection) super.clone();
	}

	@Override
	public MetaTreeMenuItemCollection newInstance() {
		return new MetaTreeMenuItemCollection();
	}
}
