package com.vellelia.yeslibrary.meta.form.component.control.listview;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * The fixed rows of a list view, in document order. A list view hands it every ListViewItem
 * element it finds among its own children.
 */
public class MetaListViewItemCollection extends GenericNoKeyCollection<MetaListViewItem> {

	public static final String TAG_NAME = "ListViewItemCollection";

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	/**
	 * Its items sit directly under the list view, so there is no element of its own.
	 */
	@Override
	public boolean isStandaloneNode() {
		return false;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		AbstractMetaObject result = null;
		if (MetaListViewItem.TAG_NAME.equals(tagName)) {
			MetaListViewItem item = new MetaListViewItem();
			this.add(item);
			result = item;
		}
		return result;
	}

	@Override
	public MetaListViewItemCollection clone() {
		return (MetaListViewItemCollection) super.clone();
	}

	@Override
	public MetaListViewItemCollection newInstance() {
		return new MetaListViewItemCollection();
	}
}
