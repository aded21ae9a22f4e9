/*
 * Saves an Elasticsearch configuration tree from the given root. It builds a new
 * MetaElasticSearchActionMap each time the base class asks for the map.
 */
package com.vellelia.yeslibrary.meta.persist.dom.search;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractSave;

public class MetaElasticSearchSave extends AbstractSave {
	public MetaElasticSearchSave(AbstractMetaObject rootMetaObject) {
		super(rootMetaObject);
	}

	@Override
	protected IMetaActionMap getActionMap() {
		return new MetaElasticSearchActionMap();
	}
}
