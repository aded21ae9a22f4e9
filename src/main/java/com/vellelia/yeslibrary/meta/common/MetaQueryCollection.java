/*
 * Builds the keyed set of queries from a "QueryCollection" tag. Each child "Query" tag becomes a
 * MetaQuery that is preprocessed and then added.
 */
package com.vellelia.yeslibrary.meta.common;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

public class MetaQueryCollection extends GenericKeyCollection<MetaQuery> {

	public static final String TAG_NAME = "QueryCollection";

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
		// The match is case-sensitive, so a tag spelled "query" is not taken and the method
		// returns null.
		if ("Query".equals(tagName)) {
			MetaQuery item = new MetaQuery();
			// Preprocessing runs before add, so the query's key is already set when the query is
			// filed.
			item.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(item);
			result = item;
		}
		return result;
	}

	@Override
	public MetaQueryCollection clone() {
		return (MetaQueryCollection) super.clone();
	}

	@Override
	public MetaQueryCollection newInstance() {
		return new MetaQueryCollection();
	}
}
