/*
 * Keyed collection of navigation items that fills itself while metadata is read. The reader passes
 * each child tag to createChildMetaObject. Only a NavigationItem tag creates a MetaNavigationItem,
 * which is pre-processed from its node and then stored here.
 */
package com.vellelia.yeslibrary.meta.form.component.control.navigationlist;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaNavigationItemCollection extends GenericKeyCollection<MetaNavigationItem> {
	public static final String TAG_NAME = "NavigationItemCollection";

	/**
	 * Reports no children, so items held in this collection are not listed through this method.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject result = null;
		// The tag match ignores case, so "navigationitem" also builds an item. Any other tag
		// returns null and adds nothing.
		if(tagName.equalsIgnoreCase("NavigationItem")){
			MetaNavigationItem item = new MetaNavigationItem();
			// The item is pre-processed before it is added, so it enters the collection already
			// set up from its node.
			item.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(item);
			result = item;
		}
		return result;
	}

	@Override
	public MetaNavigationItemCollection clone() {
		return (MetaNavigationItemCollection)super.clone();
	}

	@Override
	public MetaNavigationItemCollection newInstance() {
		return new MetaNavigationItemCollection();
	}
}
