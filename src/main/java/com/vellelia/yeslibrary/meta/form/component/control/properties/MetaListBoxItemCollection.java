/*
 * Collects list box items. For each child tag named exactly Item, createChildMetaObject builds a
 * MetaDefaultItem, has it read its node through preProcessMetaObject, appends it to the collection
 * and returns it to the caller. Storage and cloning are inherited from GenericNoKeyCollection. The
 * overrides here fix the tag name, create empty instances and narrow the return type of clone.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDefaultItem;

import java.util.LinkedList;

/**
 * Holds the items of a list box in the order their elements are parsed.
 */
public class MetaListBoxItemCollection extends GenericNoKeyCollection<MetaDefaultItem> {
	public static final String TAG_NAME = "ListBoxItemCollection";

	@Override
	public void getChildMetaObjects(LinkedList<Object> objs) {}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv context, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject resultMetaObject = null;
		// The match is case-sensitive and null-safe, so a null or differently cased tag returns
		// null and adds nothing. Repeated Item tags each add a new entry, and duplicates are not
		// removed.
		if ("Item".equals(tagName)) {
			MetaDefaultItem item = new MetaDefaultItem();
			item.preProcessMetaObject(context, doc, node, flag, runType);
			this.add(item);
			resultMetaObject = item;
		}
		return resultMetaObject;
	}

	@Override
	public boolean isStandaloneNode() {
		return false;
	}

	@Override
	public MetaListBoxItemCollection clone() {
		return (MetaListBoxItemCollection) super.clone();
	}

	@Override
	public MetaListBoxItemCollection newInstance() {
		return new MetaListBoxItemCollection();
	}
}
