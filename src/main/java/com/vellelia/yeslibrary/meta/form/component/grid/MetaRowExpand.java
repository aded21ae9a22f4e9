/*
 * Holds the settings for expanding a grid row: a type code, a tag, an item key, an optional query
 * definition built from a QueryDef child tag, and a comma-separated sort string that setSort also
 * splits into a column list. clone and toJSON carry all of these. doPostProcess passes
 * post-processing down to the query.
 */
package com.vellelia.yeslibrary.meta.form.component.grid;

import com.vellelia.yeslibrary.common.json.SerializationException;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaQueryDef;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MetaRowExpand extends AbstractMetaObject {
	private int expandType;
	private String tag;
	private String itemKey;
	private MetaQueryDef query;
	private String sort;
	/**
	 * Filled by setSort from within this class. It starts empty.
	 */
	private List<String> sortColumns = new ArrayList<String>();
	
	public MetaRowExpand() {
		this.expandType = 0;
		this.tag = "";
		this.itemKey = "";
		this.query = null;
		this.sort = "";
	}
	
	public int getExpandType() {
		return this.expandType;
	}
	
	public void setExpandType(int value) {
		this.expandType = value;
	}
	
	public String getTag() {
		return this.tag;
	}
	
	public void setTag(String tag) {
		this.tag = tag;
	}
	
	public String getItemKey() {
		return this.itemKey;
	}
	
	public void setItemKey(String itemKey) {
		this.itemKey = itemKey;
	}
	
	public void setQuery(MetaQueryDef query) {
		this.query = query;
	}
	
	public MetaQueryDef getQuery() {
		return this.query;
	}
	
	public String getSort() {
		return this.sort;
	}
	
	/**
	 * sort is stored as given, but the column list is rebuilt only for a non-empty value; null or
	 * empty leaves the previous columns in place. Parts are kept untrimmed, and split drops
	 * trailing empty parts: "a, b," gives ["a", " b"].
	 */
	public void setSort(String sort) {
		this.sort = sort;
		if (sort == null || sort.isEmpty())
			return;
		this.sortColumns.clear();
		String[] array = sort.split(",");
		for (String column : array) {
			this.sortColumns.add(column);
		}
	}
	
	public List<String> getSortColumns() {
		return this.sortColumns;
	}
	
	public static final String TAG_NAME = "RowExpand";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		// Adds the query even when it is null.
		list.add(this.query);
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node,
			String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject resultMetaObject = null;
		// Only a QueryDef tag is handled. It replaces any earlier query and is preprocessed from
		// its node after being assigned. Other tags return null.
		if ("QueryDef".equals(tagName)) {
			this.query = new MetaQueryDef();
			resultMetaObject = this.query;
		}
		if (resultMetaObject != null) {
			resultMetaObject.preProcessMetaObject(env, doc, node, flag, runType);
		}
		return resultMetaObject;
	}

	@Override
	public MetaRowExpand clone() {
		MetaRowExpand newObject = newInstance();
		newObject.setExpandType(this.expandType);
		newObject.setTag(this.tag);
		newObject.setItemKey(this.itemKey);
		// setSort rebuilds the copy's column list from the same string. The query is cloned rather
		// than shared.
		newObject.setSort(this.sort);
		newObject.setQuery(this.query != null ? this.query.clone() : null);
		return newObject;
	}
	
	@Override
	public JSONObject toJSON() throws SerializationException, JSONException {
		JSONObject object = new JSONObject();
		object.put("expandType", this.expandType);
		object.put("tag", this.tag);
		object.put("itemKey", this.itemKey);
		object.put("sort", this.sort);
		object.put("sortColumns", this.sortColumns);
		// A missing query is written as an empty string, not JSON null.
		object.put("queryDef", this.query == null ? "" : this.query.toJSON());
		return object;
	}
	
	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		// The base post-processing runs first, then the query's, with the same flag and callback.
		super.doPostProcess(flag, callback);
		if(this.query != null) {
			this.query.doPostProcess(flag, callback);
		}
	}

	@Override
	public MetaRowExpand newInstance() {
		return new MetaRowExpand();
	}
}
