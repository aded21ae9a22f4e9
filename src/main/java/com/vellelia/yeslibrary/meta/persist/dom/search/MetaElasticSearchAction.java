/*
 * Reads the Elasticsearch settings element into MetaElasticSearch. The cluster name, host and
 * index name come from attributes with lowercase names.
 */
package com.vellelia.yeslibrary.meta.persist.dom.search;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.search.MetaElasticSearch;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaElasticSearchAction extends BaseDomAction<MetaElasticSearch> {
	@Override
	public void load(Document document, Element element, MetaElasticSearch metaObject, int runType) {
		metaObject.setClusterName(DomHelper.readAttr(element, "clusterName", ""));
		metaObject.setHost(DomHelper.readAttr(element, "host", ""));
		// Unlike the other two attributes, indexName has a non-empty fallback, so an element
		// without this attribute still gives an index name.
		metaObject.setIndexName(DomHelper.readAttr(element, "indexName", "yigo"));
	}

	@Override
	public void save(Document document, Element element, MetaElasticSearch metaObject, int runType) {

	}
}
