/*
 * Holds the item sources for a segmented control: a fixed item list, a formula script or a query.
 * It also holds the source type, group key, global items and the integer-value flag. Dependent
 * field names come from a comma list given to setItemsDependency, and doPostProcess extends them
 * with the query's own depended fields. createChildMetaObject first offers each tag to the item
 * collection, then builds the formula or query child.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDefaultItem;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MetaSegmentedControlProperties extends AbstractMetaObject {
	private MetaBaseScript formulaItems = null;
	private MetaListBoxItemCollection items;
	private String itemsDependency = "";
	/**
	 * Kept in step with itemsDependency by setItemsDependency, but setDependentFields and
	 * doPostProcess change it without touching the string.
	 */
	private List<String> dependentFields = new ArrayList<>();
	private MetaQueryDef query = null;
	private int sourceType = 0;
	private String groupKey = "";
	private String globalItems = "";

	private boolean integerValue = false;

	public MetaSegmentedControlProperties() {
		super();
		// Items start as an empty collection, so getItemCount and getItem work before any items
		// are parsed.
		items = new MetaListBoxItemCollection();
	}

	public String getGlobalItems() {
		return globalItems;
	}

	public void setGlobalItems(String globalItems) {
		this.globalItems = globalItems;
	}

	public void setFormulaItems(MetaBaseScript formulaItems) {
		this.formulaItems = formulaItems;
	}

	public MetaBaseScript getFormulaItems() {
		return formulaItems;
	}

	public List<String> getDependedFields() {
		return dependentFields;
	}

	public String getItemsDependency() {
		return itemsDependency;
	}

	public void setItemsDependency(String itemsDependency) {
		// Both fields are reset first, so a null or empty argument leaves an empty string and an
		// empty list. For "a,b" the list becomes [a, b]. Pieces are not trimmed, so "a, b" gives
		// "a" and " b".
		this.itemsDependency = "";
		this.dependentFields.clear();
		if (itemsDependency != null && itemsDependency.length() > 0) {
			this.itemsDependency = itemsDependency;
			String[] strs = this.itemsDependency.split(",");

			for (String s : strs) {
				this.dependentFields.add(s);
			}
		}
	}

	public void setDependentFields(List<String> dependentFields) {
		// Replaces the list reference outright, without updating itemsDependency.
		this.dependentFields = dependentFields;
	}

	public boolean isIntegerValue() {
		return integerValue;
	}

	public void setIntegerValue(boolean integerValue) {
		this.integerValue = integerValue;
	}

	public int getItemCount() {
		return items.size();
	}

	public MetaDefaultItem getItem(int index) {
		return items.get(index);
	}

	public void setItems(MetaListBoxItemCollection items) {
		this.items = items;
	}

	public MetaListBoxItemCollection getItems() {
		return items;
	}

	public void setQueryDef(MetaQueryDef query) {
		this.query = query;
	}

	public MetaQueryDef getQueryDef() {
		return query;
	}

	public int getSourceType() {
		return sourceType;
	}

	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}

	public String getGroupKey() {
		return groupKey;
	}

	public void setGroupKey(String groupKey) {
		this.groupKey = groupKey;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		addAll(list, new AbstractMetaObject[] { items, formulaItems, query });
	}

	@Override
	public String getTagName() {
		return null;
	}

	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		super.doPostProcess(flag, callback);
		// Only the query adds dependencies here, and its post-processing runs before its fields
		// are read. Each name is added once: with [a] already held and the query reporting [a, b],
		// the list becomes [a, b].
		if (query != null) {
			query.doPostProcess(flag, callback);
			List<String> depends = query.getDependedFields();
			if (depends != null) {
				for (String key : depends) {
					if (!dependentFields.contains(key)) {
						dependentFields.add(key);
					}
				}
			}
		}
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv context, Object doc, Object node, String tagName, Object flag, int runType)
			throws MetaException {
		// The item collection gets the first chance at every tag. Only when it returns null are
		// FormulaItems and QueryDef checked, case-insensitively; a repeated tag replaces the
		// earlier child.
		AbstractMetaObject _result = items.createChildMetaObject(context, doc, node, tagName, flag, runType);
		if (_result == null) {
			if (tagName.equalsIgnoreCase("FormulaItems")) {
				formulaItems = new MetaBaseScript("FormulaItems");
				_result = formulaItems;
			} else if (tagName.equalsIgnoreCase("QueryDef")) {
				query = new MetaQueryDef();
				_result = query;
			}
		}
		return _result;
	}

	@Override
	public MetaSegmentedControlProperties clone() {
		MetaSegmentedControlProperties newObject = newInstance();
		newObject.setItems(items == null ? null : items.clone());
		newObject.setFormulaItems(formulaItems == null ? null : formulaItems.clone());
		// setItemsDependency rebuilds the list from the string. setDependentFields then replaces
		// that list with a copy of this object's list, so names merged in by doPostProcess carry
		// over to the clone.
		newObject.setItemsDependency(itemsDependency);
		newObject.setQueryDef(query == null ? null : query.clone());
		newObject.setSourceType(sourceType);
		newObject.setGroupKey(groupKey);
		newObject.setGlobalItems(globalItems);

		newObject.setIntegerValue(integerValue);
		newObject.setDependentFields(dependentFields == null ? null : new ArrayList<>(dependentFields));
		return newObject;
	}

	@Override
	public MetaSegmentedControlProperties newInstance() {
		return new MetaSegmentedControlProperties();
	}
}
