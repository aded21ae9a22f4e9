/*
 * Lookup table for the Elasticsearch configuration. It binds the ElasticSearch and
 * ElasticSearchDict elements to their actions and supplies no host table.
 */
package com.vellelia.yeslibrary.meta.persist.dom.search;

import com.vellelia.yeslibrary.meta.persist.dom.MetaActionMap;

public class MetaElasticSearchActionMap extends MetaActionMap {
	@Override
	protected Object[][] getActionLookupTable() {
		return new Object[][] {
				{ "ElasticSearch", new MetaElasticSearchAction() },
				{ "ElasticSearchDict", new MetaElasticSearchDictAction() }
		};
	}

	@Override
	protected Object[][] getHostActionLookupTable() {
		return null;
	}
}
