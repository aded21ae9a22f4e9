/*
 * Gathers a solution's project entries in a GenericKeyCollection while the metadata is read. Each
 * Project child element becomes a MetaProjectProfile, which is pre-processed and then added.
 * Elements with other tags are ignored.
 */
package com.vellelia.yeslibrary.meta.solution;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * Projects of a solution, keyed by project key.
 */
public class MetaProjectCollection extends GenericKeyCollection<MetaProjectProfile> {

	public static final String TAG_NAME = "ProjectCollection";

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
		// The tag is Project, not the element name of the collection's own type. Matching is
		// case-sensitive, and any other tag returns null without adding anything.
		if ("Project".equals(tagName)) {
			MetaProjectProfile item = new MetaProjectProfile();
			// Pre-processing comes before add, so the collection only receives a profile that has
			// been filled from its node.
			item.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(item);
			result = item;
		}
		return result;
	}

	@Override
	public MetaProjectCollection clone() {
		// The cast holds only when the base clone returns an instance of this class.
		return (MetaProjectCollection) super.clone();
	}

	@Override
	public MetaProjectCollection newInstance() {
		return new MetaProjectCollection();
	}
}
