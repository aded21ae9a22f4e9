/*
 * A keyed collection of migration extensions filled from XML: each MigrationExtension tag yields a
 * new item that is prepared from its node, then added, then returned to the caller.
 */
package com.vellelia.yeslibrary.meta.common;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

public class MetaMigrationExtensionCollection extends GenericKeyCollection<MetaMigrationExtension> {

	public static final String TAG_NAME = "MigrationExtensionCollection";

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
		if ("MigrationExtension".equals(tagName)) {
			MetaMigrationExtension item = new MetaMigrationExtension();
			// The item is prepared before add, so it has read its node by the time the collection
			// takes it in. Other tags give null and add nothing.
			item.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(item);
			result = item;
		}
		return result;
	}

	@Override
	public MetaMigrationExtensionCollection clone() {
		return (MetaMigrationExtensionCollection) super.clone();
	}

	@Override
	public MetaMigrationExtensionCollection newInstance() {
		return new MetaMigrationExtensionCollection();
	}
}
