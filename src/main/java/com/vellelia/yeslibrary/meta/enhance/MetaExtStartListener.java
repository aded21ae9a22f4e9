/*
 * Collects the StartListener entries of an ExtStartListener element: each StartListener child tag
 * creates a MetaStartListener, adds it to this collection and hands it back for the caller to
 * fill.
 */
package com.vellelia.yeslibrary.meta.enhance;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaExtStartListener extends GenericNoKeyCollection<MetaStartListener> {
	public MetaExtStartListener() {

	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	public static final String TAG_NAME = "ExtStartListener";

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType)
			throws MetaException {
		// Other tags add nothing and return null, while every matching tag calls add with a new
		// object.
		AbstractMetaObject resultMetaObject = null;
		if (MetaStartListener.TAG_NAME.equals(tagName)) {
			MetaStartListener metaExtService = new MetaStartListener();
			this.add(metaExtService);
			resultMetaObject = metaExtService;
		}

		return resultMetaObject;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaExtStartListener();
	}
}
