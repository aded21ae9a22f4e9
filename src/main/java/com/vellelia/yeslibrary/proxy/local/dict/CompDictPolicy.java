/*
 * Holds an app proxy, a meta relation and item table metadata keyed by item key, filled through
 * addMetaDatas. The stored relation is readable through getRelation, while getItemSQL,
 * getItemTableMetaDatas and getQuerySQL return null without reading the proxy or the map.
 */
package com.vellelia.yeslibrary.proxy.local.dict;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.struct.dict.ItemData;
import com.vellelia.yeslibrary.common.struct.dict.ItemTableMetaDatas;
import com.vellelia.yeslibrary.common.tools.preparesql.PrepareSQL;
import com.vellelia.yeslibrary.meta.dataobject.MetaRelation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CompDictPolicy implements IDictPolicy{

	private final IAppProxy proxy;
	private final MetaRelation relation;
	private final HashMap<String, ItemTableMetaDatas> metaDatasMap;
	
	CompDictPolicy(IAppProxy proxy, MetaRelation relation){
		this.proxy = proxy;
		this.relation = relation;
		this.metaDatasMap = new HashMap<String, ItemTableMetaDatas>();
	}
	
	/**
	 * Entries are keyed by the metadata's own item key, so adding two sets with the same key keeps
	 * only the later one.
	 */
	void addMetaDatas(ItemTableMetaDatas metaDatas){
		this.metaDatasMap.put(metaDatas.getItemKey(), metaDatas);
	}
	
	public MetaRelation getRelation(){
		return this.relation;
	}
	
	public Map<String, PrepareSQL> getItemSQL(List<Long> oids) {
		return null;
	}

	public ItemTableMetaDatas getItemTableMetaDatas(String itemKey) {
		return null;
	}

	@Override
	public PrepareSQL getQuerySQL(String queryFields, Object value,
			PrepareSQL extWhere, ItemData root, int stateMask,
			boolean isFuzzy) {
		return null;
	}
}
