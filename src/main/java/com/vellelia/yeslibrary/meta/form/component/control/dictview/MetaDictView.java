/*
 * Holds the settings of a dictionary view control: three row event scripts (click, double click,
 * focus change), a formula item key, a page row count that defaults to 50, and an optional item
 * filter collection. While a document is read, createChildMetaObject maps child tag names onto
 * these fields, and getChildMetaObjects hands the same objects back for traversal. clone starts
 * from the MetaComponent copy and then sets every field of this class on it, cloning each non-null
 * script and the filter collection.
 */
package com.vellelia.yeslibrary.meta.form.component.control.dictview;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaItemFilterCollection;

import java.util.LinkedList;

public class MetaDictView extends MetaComponent {

	private String formulaItemKey = "";
	private int pageRowCount = 50;
	private MetaBaseScript rowClick = null;
	private MetaBaseScript rowDblClick = null;
	private MetaBaseScript focusRowChanged = null;
	private MetaItemFilterCollection filters = null;
	
	public static final String TAG_NAME = "DictView";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public int getControlType() {
		return ControlType.DICTVIEW;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		super.getChildMetaObjects(list);
		// The three scripts are passed even when null. The filter collection itself is not added;
		// it adds its own children to the list instead, and only when it exists.
		addAll(list, new AbstractMetaObject[]{rowClick, rowDblClick, focusRowChanged});
		if (this.filters != null) {
			this.filters.getChildMetaObjects(list);
		}
	}
	
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject resultMetaObject = null;
		// A tag name that matches none of the branches goes to MetaComponent. Each event tag
		// builds a fresh script and overwrites the field, so if RowClick appears twice only the
		// second script is kept.
		if ("RowClick".equals(tagName)) {
			this.rowClick = new MetaBaseScript("RowClick");
			resultMetaObject = this.rowClick;
		} else if ("RowDblClick".equals(tagName)) {
			this.rowDblClick = new MetaBaseScript("RowDblClick");
			resultMetaObject = this.rowDblClick;
		} else if ("FocusRowChanged".equals(tagName)) {
			this.focusRowChanged = new MetaBaseScript("FocusRowChanged");
			resultMetaObject = this.focusRowChanged;
		} else if ("ItemFilter".equals(tagName)) {
			// The collection is created on the first ItemFilter tag and reused afterwards, so
			// several ItemFilter tags collect in one collection, which builds the child object
			// itself.
			if (this.filters == null) {
				this.filters = new MetaItemFilterCollection();
			}
			resultMetaObject = this.filters.createChildMetaObject(env, doc, node, tagName, flag, runType);
		} else {
			resultMetaObject = super.createChildMetaObject(env, doc, node, tagName, flag, runType);
		}
		return resultMetaObject;
	}
	
	public void setRowClick(MetaBaseScript rowClick) {
		this.rowClick = rowClick;
	}
	
	public MetaBaseScript getRowClick() {
		return this.rowClick;
	}

	public void setRowDblClick(MetaBaseScript rowDblClick) {
		this.rowDblClick = rowDblClick;
	}

	public MetaBaseScript getRowDblClick() {
		return this.rowDblClick;
	}

	public void setFocusRowChanged(MetaBaseScript focusRowChanged) {
		this.focusRowChanged = focusRowChanged;
	}
	
	public MetaBaseScript getFocusRowChanged() {
		return this.focusRowChanged;
	}

	public void setFormulaItemKey(String formulaItemKey) {
		this.formulaItemKey = formulaItemKey;
	}

	public String getFormulaItemKey() {
		return this.formulaItemKey;
	}
	
	public void setPageRowCount(int count) {
		this.pageRowCount = count;
	}
	
	public int getPageRowCount() {
		return this.pageRowCount;
	}

	public void setFilters(MetaItemFilterCollection filters) {
		this.filters = filters;
	}

	public MetaItemFilterCollection getFilters() {
		return this.filters;
	}
	
	@Override
	public MetaDictView clone() {
		// The base copy comes first; the lines below overwrite only this class's fields and give
		// the copy its own script and filter objects.
		MetaDictView newObject = (MetaDictView) super.clone();
		newObject.setRowClick(this.rowClick == null ? null : this.rowClick.clone());
		newObject.setRowDblClick(this.rowDblClick == null ? null : this.rowDblClick.clone());
		newObject.setFocusRowChanged(this.focusRowChanged == null ? null : this.focusRowChanged.clone());
		newObject.setFormulaItemKey(this.formulaItemKey);
		newObject.setPageRowCount(this.pageRowCount);
		newObject.setFilters(this.filters == null ? null : this.filters.clone());
		return newObject;
	}

	@Override
	public MetaDictView newInstance() {
		return new MetaDictView();
	}

	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}

}
