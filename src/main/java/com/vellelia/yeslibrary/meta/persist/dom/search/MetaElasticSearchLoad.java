/*
 * Loads an Elasticsearch configuration, using a fresh MetaElasticSearch as the root.
 */
package com.vellelia.yeslibrary.meta.persist.dom.search;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractLoad;
import com.vellelia.yeslibrary.meta.search.MetaElasticSearch;

import org.w3c.dom.Element;

public class MetaElasticSearchLoad extends AbstractLoad {

	public MetaElasticSearchLoad(int runType) {
		super(runType);
	}

	@Override
	protected AbstractMetaObject newRootMetaObject(Element rootNode) {
		return new MetaElasticSearch();
	}

	@Override
	protected IMetaActionMap getActionMap() {
		// A new action map is built on each call, rather than reusing one shared instance as the
		// report and rights loaders do.
		return new MetaElasticSearchActionMap();
	}
}
