/*
 * Keyed collection of authentication services under the AuthServices tag. While parsing, each
 * AuthService child element becomes a new entry. The entry is filled from its node by
 * preProcessMetaObject, added and returned; any other tag yields null. newInstance returns a
 * fresh, empty collection.
 */
package com.vellelia.yeslibrary.meta.setting;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaAuthServices extends GenericKeyCollection<MetaAuthService> {
	public static final String TAG_NAME = "AuthServices";

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {

	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName,
													Object flag, int runType) throws MetaException {
		AbstractMetaObject result = null;

		if ("AuthService".equals(tagName)) {
			MetaAuthService provider = new MetaAuthService();
			// Filling before adding means the entry joins the collection with its node's values
			// already set.
			provider.preProcessMetaObject(metaEnv, doc, node, flag, runType);
			this.add(provider);
			result = provider;
		}

		return result;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaAuthServices();
	}
}
