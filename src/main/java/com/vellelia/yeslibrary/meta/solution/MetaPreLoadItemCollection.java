/*
 * Gathers preload entries in a GenericKeyCollection and builds them while the metadata is read.
 * Each PreLoadItem child element becomes a new MetaPreLoadItem that is pre-processed and then
 * added.
 */
package com.vellelia.yeslibrary.meta.solution;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

public class MetaPreLoadItemCollection extends GenericKeyCollection<MetaPreLoadItem> {

	public static final String TAG_NAME = "PreLoadItemCollection";

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject result = null;
		// Only the exact tag PreLoadItem is matched, case-sensitively. Any other tag returns null
		// and leaves the collection unchanged.
		if ("PreLoadItem".equals(tagName)) {
			MetaPreLoadItem item = new MetaPreLoadItem();
			// The item is pre-processed with the same env, document, node, flag and run type
			// before it is added, so it goes in already filled.
			item.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(item);
			result = item;
		}
		return result;
	}

	@Override
	public MetaPreLoadItemCollection clone() {
		// The cast holds only when the base clone returns an instance of this class.
		return (MetaPreLoadItemCollection) super.clone();
	}

	@Override
	public MetaPreLoadItemCollection newInstance() {
		return new MetaPreLoadItemCollection();
	}
}
