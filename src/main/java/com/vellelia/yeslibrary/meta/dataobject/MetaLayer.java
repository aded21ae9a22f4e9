/*
 * Describes a layer by an item key, a table key, a column key, a relation code and an optional
 * filter. The relation is one of three codes, which convert to and from the words Contain and
 * Belong. The filter is created when a Filter child tag is met, and from then on it is the only
 * child reported. The layer asks to be preloaded, and clone copies every field, cloning the filter
 * too.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaFilter;

import java.util.LinkedList;

public class MetaLayer extends AbstractMetaObject {
	
	public static final int RELATION_NONE = 0;		// 无关系
	public static final int RELATION_CONTAIN = 1;	// 包含(子)
	public static final int RELATION_BELONG = 2;	// 被包含(父)


	public static final String TAG_NAME = "Layer";

	private String itemKey = "";					// 枚举Key
	private MetaFilter filter = null;				// 生成过滤脚本		
	private int relation = RELATION_NONE;
	private String tableKey = "";
	private String columnKey = "";

	public void setItemKey(String key) {
		itemKey = key;
	}

	public String getItemKey() {
		return itemKey;
	}

	public void setRelation(int relation) {
		this.relation = relation;
	}

	public int getRelation() {
		return this.relation;
	}
	
	/**
	 * Matching ignores case, so "contain" gives 1, and any other word gives 0. A null argument
	 * throws NullPointerException.
	 */
	public static int parseRelation(String relation) {
		if (relation.equalsIgnoreCase("Contain")) {
			return RELATION_CONTAIN;
		}
		else if (relation.equalsIgnoreCase("Belong")) {
			return RELATION_BELONG;
		}
		return RELATION_NONE;
	}
	
	/**
	 * Reverses parseRelation for codes 1 and 2. Code 0 or any unknown code gives an empty string,
	 * which parseRelation turns back into RELATION_NONE.
	 */
	public static String getRelationStr(int type)
	{
		if (type == RELATION_CONTAIN)
			return "Contain";
		else if (type == RELATION_BELONG)
			return "Belong";
		return "";
	}
	
	public void setTableKey(String tableKey) {
		this.tableKey = tableKey;
	}

	public String getTableKey() {
		return this.tableKey;
	}
	
	public void setColumnKey(String columnKey) {
		this.columnKey = columnKey;
	}
	
	public String getColumnKey() {
		return this.columnKey;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> childList) {
		// The filter is reported only once it exists, so a layer without a Filter tag has no
		// children.
		if (filter != null) {
			childList.add(filter);
		}
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object document, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		
		AbstractMetaObject resultMetaObject = null;
		// A second Filter tag replaces the earlier filter. The new filter is returned without
		// preprocessing.
		if ("Filter".equals(tagName)) {
			filter = new MetaFilter();
			resultMetaObject = filter;
		}
		return resultMetaObject;
	}

	@Override
	public boolean needPreLoad() {
		return true;
	}

	public void setFilter(MetaFilter filter) {
		this.filter = filter;
	}

	public MetaFilter getFilter() {
		return filter;
	}

	@Override
	public AbstractMetaObject clone() {
		// Built directly rather than through newInstance, so a subclass that inherits this clone
		// gets a plain MetaLayer.
		MetaLayer newObject = new MetaLayer();
		newObject.setItemKey(itemKey);
		newObject.setRelation(relation);
		newObject.setTableKey(tableKey);
		newObject.setColumnKey(columnKey);
		newObject.setFilter(filter == null ? null : filter.clone());
		return newObject;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaLayer();
	}
}
