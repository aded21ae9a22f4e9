/*
 * Gathers a progress indicator's fixed steps. createChildMetaObject makes a MetaProgressItem for
 * each ProgressItem tag and appends it at once, so the collection's order follows the order in
 * which the reader asks for children.
 */
package com.vellelia.yeslibrary.meta.form.component.control.progressindicator;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * The fixed steps of a progress indicator, in document order.
 */
public class MetaProgressItemCollection extends GenericNoKeyCollection<MetaProgressItem> {

	public static final String TAG_NAME = "ProgressItemCollection";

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
		// Any other tag yields null, and nothing is added.
		if (MetaProgressItem.TAG_NAME.equals(tagName)) {
			MetaProgressItem item = new MetaProgressItem();
			this.add(item);
			result = item;
		}
		return result;
	}

	@Override
	public MetaProgressItemCollection clone() {
		// Copying is left to GenericNoKeyCollection; this override only narrows the return type.
		return (MetaProgressItemCollection) super.clone();
	}

	@Override
	public MetaProgressItemCollection newInstance() {
		return new MetaProgressItemCollection();
	}
}
