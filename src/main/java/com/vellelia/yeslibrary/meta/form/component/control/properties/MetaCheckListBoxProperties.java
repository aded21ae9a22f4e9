/*
 * Holds a check list box's settings: its item collection, an optional item formula script and
 * query definition, and display values such as style, column count and prompt text. While metadata
 * is read, createChildMetaObject first offers each tag to the item collection and otherwise builds
 * the formula or the query object. After reading, doPostProcess post-processes the query and
 * merges the fields it depends on into the dependent field list. clone copies every setting and
 * clones the script, query, items and field list.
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

public class MetaCheckListBoxProperties extends AbstractMetaObject {
	public static final int DEFAULT_COLUMN_COUNT = 3;
	
	/**
	 * Set in the constructor, so getItemCount and getItem work right after construction. setItems
	 * can replace it.
	 */
	private MetaListBoxItemCollection items = null;
	private boolean isEditable = false;
	private MetaBaseScript formulaItems = null;

	private String itemsDependency = "";
	/**
	 * Fields this box depends on. The list is filled from the comma-separated itemsDependency and
	 * then extended with the query's fields in doPostProcess.
	 */
	private List<String> dependentFields = new ArrayList<>();
	private MetaQueryDef query = null;
	private int sourceType = 0;  // 0-手动编辑项，1-从数据加载项
	private String groupKey = "";
	private String globalItems = "";
	private String promptText = "";

	private int style = 0;  // 0-弹出框样式 1-普通文本样式 ...
	private int editType = 1;  // 1-可点击编辑项  0-不可点击编辑项
	private int columnCount = DEFAULT_COLUMN_COUNT;  // 弹出框插件显示列数
	private boolean integerValue = false;
	private String popAnim = "";

	public String getGroupKey() {
		return groupKey;
	}

	public void setGroupKey(String groupKey) {
		this.groupKey = groupKey;
	}

	public MetaCheckListBoxProperties() {
		this.items = new MetaListBoxItemCollection();
	}
	
	public void setEditable(boolean value) {
		this.isEditable = value;
	}

	public boolean isEditable() {
		return this.isEditable;
	}

	/**
	 * Returns the live list, not a copy, so a caller that changes it changes this object.
	 */
	public List<String> getDependedFields() {
		return dependentFields;
	}

	public String getItemsDependency() {
		return itemsDependency;
	}
	
	public String getGlobalItems() {
		return globalItems;
	}

	public void setGlobalItems(String globalItems) {
		this.globalItems = globalItems;
	}
	
	public boolean isIntegerValue() {
		return integerValue;
	}
	
	public void setIntegerValue(boolean integerValue) {
		this.integerValue = integerValue;
	}
	
	public MetaQueryDef getQuery() {
		return query;
	}
	
	public void setQuery(MetaQueryDef query) {
		this.query = query;
	}

	/**
	 * Clears both the string and the list first, so a null or empty argument leaves no dependency
	 * at all. Otherwise the string is split on commas without trimming: "a, b" gives "a" and " b",
	 * and "a,,b" gives "a", "" and "b".
	 */
	public void setItemsDependency(String dependency) {
		this.itemsDependency = "";
		this.dependentFields.clear();

		if(dependency != null && dependency.length() > 0) {
			this.itemsDependency = dependency;
			String[] fields = itemsDependency.split(",");

			for(String field : fields) {
				dependentFields.add(field);
			}
		}
	}

	/**
	 * Replaces the list outright without touching itemsDependency, so the list and the string can
	 * disagree after this call.
	 */
	public void setDependentFields(List<String> dependentFields) {
		this.dependentFields = dependentFields;
	}

	public void setFormulaItems(MetaBaseScript value) {
		this.formulaItems = value;
	}

	public MetaBaseScript getFormulaItems() {
		return this.formulaItems;
	}

	public int getItemCount() {
		return items.size();
	}

	public void setPromptText(String promptText) {
		this.promptText = promptText;
	}

	public String getPromptText() {
		return promptText;
	}

	public int getStyle() {
		return style;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public int getEditType() {
		return editType;
	}

	public void setEditType(int editType) {
		this.editType = editType;
	}

	public int getColumnCount() {
		return columnCount;
	}

	public void setColumnCount(int columnCount) {
		this.columnCount = columnCount;
	}

	/**
	 * The index goes straight to the collection, whose valid range is 0 to getItemCount() - 1.
	 */
	public MetaDefaultItem getItem(int index) {
		return items.get(index);
	}

	public void setItems(MetaListBoxItemCollection items) {
		this.items = items;
	}
	
	public void setQueryDef(MetaQueryDef querydef) {
		this.query = querydef;
	}
	
	public MetaQueryDef getQueryDef() {
		return this.query;
	}
	
	public int getSourceType() {
		return sourceType;
	}
	
	public void setSourceType(int type) {
		this.sourceType = type;
	}
	
	public MetaListBoxItemCollection getItems() {
		return this.items;
	}

	public String getPopAnim() {
		return popAnim;
	}

	public void setPopAnim(String popAnim) {
		this.popAnim = popAnim;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		// Reports the items, the formula script and the query together. formulaItems and query
		// stay null until their tags are read or they are set.
		addAll(list, new AbstractMetaObject[]{this.items, this.formulaItems, this.query});
	}

	@Override
	public String getTagName() {
		return null;
	}

	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		// Base post-processing runs first. The query is then post-processed before its dependent
		// fields are read, so those fields come from a finished query.
		super.doPostProcess(flag, callback);
		if(this.query != null) {
			query.doPostProcess(flag, callback);
			List<String> fields = this.query.getDependedFields();

			if(fields != null) {
				for(String field : fields) {
					// Skips fields that are already present, so a repeated run, or a query field
					// also named in itemsDependency, adds no duplicate. For example, a list [a]
					// with query fields [a, c] becomes [a, c].
					if(!dependentFields.contains(field)) {
						this.dependentFields.add(field);
					}
				}
			}
		}
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		// The items get the first chance at every tag. Only when they return null are FormulaItems
		// and QueryDef checked, ignoring case. An unknown tag returns null.
		AbstractMetaObject resultMetaObject = this.items.createChildMetaObject(env, doc, node, tagName, flag, runType);
		if (resultMetaObject == null) {
			if (tagName.equalsIgnoreCase("FormulaItems")) {
				this.formulaItems = new MetaBaseScript("FormulaItems");
				resultMetaObject = this.formulaItems;
			}else if(tagName.equalsIgnoreCase("QueryDef")) {
				this.query = new MetaQueryDef();
				resultMetaObject = this.query;
			}
		}
		return resultMetaObject;
	}

	@Override
	public MetaCheckListBoxProperties clone() {
		MetaCheckListBoxProperties newObject = this.newInstance();
		newObject.setItems(this.items.clone());
		newObject.setEditable(this.isEditable);
		newObject.setFormulaItems(this.formulaItems == null ? null : this.formulaItems.clone());
		// setItemsDependency rebuilds the field list from the string, but setDependentFields below
		// then replaces that list with a copy of this one. This ordering keeps the fields merged
		// from the query in the clone.
		newObject.setItemsDependency(this.itemsDependency);
		newObject.setQueryDef(this.query == null ? null : this.query.clone());
		newObject.setSourceType(this.sourceType);
		newObject.setGroupKey(this.groupKey);
		newObject.setGlobalItems(this.globalItems);
		// A new ArrayList is made so the clone and the original never share one list.
		newObject.setDependentFields(this.dependentFields == null ? null : new ArrayList<>(this.dependentFields));
		newObject.setPromptText(this.promptText);
		newObject.setStyle(this.style);
		newObject.setEditType(editType);
		newObject.setColumnCount(columnCount);
		newObject.setIntegerValue(integerValue);
		newObject.setPopAnim(popAnim);
		return newObject;
	}

	@Override
	public MetaCheckListBoxProperties newInstance() {
		return new MetaCheckListBoxProperties();
	}

}
