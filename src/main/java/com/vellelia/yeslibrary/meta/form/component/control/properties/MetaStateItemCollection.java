/*
 * Collects state items without keys. For each StateItem child tag it creates a new item and
 * appends it before handing it back to the parser to fill in. It reports no child objects of its
 * own and is not a standalone node. It clones through the generic collection's clone, with a cast
 * to this type.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaStateItemCollection extends GenericNoKeyCollection<MetaStateItem> {
	public static final String TAG_NAME = "StateItemCollection";

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {

	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public boolean isStandaloneNode() {
		return false;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv context, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {

		AbstractMetaObject result = null;

		// Matched case-sensitively; any other tag yields null and adds nothing to the collection.
		if ("StateItem".equals(tagName)) {
			MetaStateItem item = new MetaStateItem();

			this.add(item);
			result = item;
		}

		return result;
	}

	@Override
	public MetaStateItemCollection clone() {

		return (MetaStateItemCollection) super.clone();
	}

	@Override
	public MetaStateItemCollection newInstance() {

		return new MetaStateItemCollection();
	}

}
