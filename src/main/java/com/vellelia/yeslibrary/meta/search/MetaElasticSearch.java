/*
 * Keyed collection of search dictionary entries under the ElasticSearch tag, plus cluster name,
 * host and index name settings. While parsing, each ElasticSearchDict child element is matched
 * without regard to case. It is then built, pre-processed from its node, added to the collection
 * and returned.
 */
package com.vellelia.yeslibrary.meta.search;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * @模块: ElasticSearch
 * @文件: MetaElasticSearch.java
 */
public class MetaElasticSearch extends GenericKeyCollection<MetaElasticSearchDict> {

	public static final String TAG_NAME = "ElasticSearch";
	public static final String INDEX_NAME = "indexName";
	public static final String HOST = "host";
	public static final String CLUSTER_NAME = "clusterName";

	/**
	 * Stays null until set; host and indexName behave the same way.
	 */
	private String clusterName = null;

	public MetaElasticSearch() {
	}

	public void setClusterName(String clusterName) {
		this.clusterName = clusterName;
	}

	public String getClusterName() {
		return clusterName;
	}

	private String host = null;

	public void setHost(String host) {
		this.host = host;
	}

	public String getHost() {
		return host;
	}

	private String indexName = null;

	public void setIndexName(String indexName) {
		this.indexName = indexName;
	}

	public String getIndexName() {
		return indexName;
	}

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
		// tagName must not be null here, since equalsIgnoreCase is called on it; an unmatched tag
		// returns null.
		if (tagName.equalsIgnoreCase("ElasticSearchDict")) {
			result = new MetaElasticSearchDict();
			// Pre-processing runs before add, so the entry already holds what its node supplies
			// when it joins the collection.
			result.preProcessMetaObject(metaEnv, doc, node, flag, runType);
			this.add((MetaElasticSearchDict) result);
		} else {
			return null;
		}
		return result;
	}

	@Override
	public AbstractMetaObject clone() {
		return null;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return null;
	}
}
