/*
 * Keyed collection of MetaFormProfile entries read from a FormList element. Each Form child node
 * is turned into a profile, preprocessed from its node and added; other names yield null. A second
 * add overload lets callers store a profile under an explicit key.
 */
package com.vellelia.yeslibrary.meta.form;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaFormList extends GenericKeyCollection<MetaFormProfile> {
	public final static String TAG_NAME = "FormList";

	@Override
	public void getChildMetaObjects(LinkedList<Object> allChilds) {

	}

	@Override
	public AbstractMetaObject newInstance() {
		return null;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String sNodeName,
			Object flag, int runType) throws MetaException {
		AbstractMetaObject child = null;
		// Only nodes named Form produce a child; anything else returns null and adds nothing.
		if ("Form".equals(sNodeName)) {
			MetaFormProfile metaFormProfile = new MetaFormProfile();
			metaFormProfile.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(metaFormProfile);

			child = metaFormProfile;
		}

		return child;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	/**
	 * Stores the profile in elementMap under the caller's key rather than going through the
	 * inherited add, and returns the same profile it was given.
	 */
	public MetaFormProfile add(String key, MetaFormProfile formProfile) {
		this.elementMap.put(key, formProfile);
		return formProfile;
	}
}
