/*
 * Holds the menu entries of one menu level as a keyless collection. Each MenuItem tag read appends
 * a new item, so the items keep document order, and any other tag gives null.
 */
package com.vellelia.yeslibrary.meta.form.component.bar;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * The items of a menu bar or of one of its items, in document order.
 */
public class MetaMenuItemCollection extends GenericNoKeyCollection<MetaMenuItem> {

	public static final String TAG_NAME = "MenuItemCollection";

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
		if (MetaMenuItem.TAG_NAME.equals(tagName)) {
			MetaMenuItem item = new MetaMenuItem();
			// The new item is both appended to this collection and returned as the object for the
			// tag.
			this.add(item);
			result = item;
		}
		return result;
	}

	@Override
	public MetaMenuItemCollection clone() {
		return (MetaMenuItemCollection) super.clone();
	}

	@Override
	public MetaMenuItemCollection newInstance() {
		return new MetaMenuItemCollection();
	}
}
