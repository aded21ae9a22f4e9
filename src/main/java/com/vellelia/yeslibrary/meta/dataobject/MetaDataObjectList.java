/*
 * Gathers data object profiles under a tag named DataObjectList into a keyed collection. Each
 * DataObject child tag becomes a MetaDataObjectProfile that is preprocessed and then added.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaDataObjectList extends GenericKeyCollection<MetaDataObjectProfile> {
	public static final String TAG_NAME = "DataObjectList";

	/**
	 * Reports no children, so the profiles are not listed through this method.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> childList) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object document, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		AbstractMetaObject childObject = null;
		if ("DataObject".equals(tagName)) {
			MetaDataObjectProfile mdp = new MetaDataObjectProfile();
			// The profile is preprocessed from its node before it is added and returned; tags
			// other than DataObject give null.
			mdp.preProcessMetaObject(metaEnv, document, node, flag, runType);
			add(mdp);
			childObject = mdp;
		}
		return childObject;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaDataObjectList();
	}
}
