/*
 * Holds the parsed definition of a scrolling list control: columns, an optional row template, item
 * definitions, scripts for row click, double-click and focus change, and paging, prompt and
 * animation settings. Parsing goes through createChildMetaObject, which builds and stores the
 * child object for each tag it knows. doPostProcess then runs once the children exist: it fills in
 * a missing orientation, pushes the list's table key into every column and records the select
 * column. Subclasses supply the default orientation and their control identity, and extend clone
 * to copy their own fields.
 */
package com.vellelia.yeslibrary.meta.form.component.control.listview;

import com.vellelia.yeslibrary.common.def.PageLoadType;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;

import java.util.LinkedList;

public abstract class MetaRecyclerView extends MetaComponent {

	/**
	 * Position of a column whose isSelect is true, found by doPostProcess; -1 means no such column
	 * was found.
	 */
	private int selectFieldIndex = -1;
	private MetaListViewRow row = null;
	private MetaListViewColumnCollection columnCollection;
	private MetaBaseScript rowClick = null;
	private MetaBaseScript rowDblClick = null;
	private MetaBaseScript focusRowChanged = null;
	private String tableKey = "";
	private int defaultSelectRow = -1;
	// 无限滚动
	private int pageRowCount = 50;
	private int pageLoadType = PageLoadType.NONE;
	private String promptText;
	/**
	 * Set by calling the abstract getDefaultOrientation while the base class initialises, before
	 * any subclass field initialisers run, so implementations must return a value that does not
	 * depend on subclass fields.
	 */
	private int orientation = getDefaultOrientation();
	private String promptImage = "";
	private int promptRowCount = getDefaultPromptRowCount();
	private String itemAnim = "FadeIn";
	private String layoutAnim;

	// 精细化定义
	private MetaListViewItemCollection itemCollection = null;

	public MetaBaseScript getRowClick() {
		return rowClick;
	}

	public void setRowClick(MetaBaseScript rowClick) {
		this.rowClick = rowClick;
	}

	public MetaBaseScript getRowDblClick() {
		return rowDblClick;
	}

	public void setRowDblClick(MetaBaseScript rowDblClick) {
		this.rowDblClick = rowDblClick;
	}

	public MetaBaseScript getFocusRowChanged() {
		return focusRowChanged;
	}

	public void setFocusRowChanged(MetaBaseScript focusRowChanged) {
		this.focusRowChanged = focusRowChanged;
	}

	@Override
	public String getTableKey() {
		return tableKey;
	}

	public void setTableKey(String tableKey) {
		this.tableKey = tableKey;
	}

	public MetaListViewColumnCollection getColumnCollection() {
		return columnCollection;
	}

	public void setColumnCollection(MetaListViewColumnCollection columnCollection) {
		this.columnCollection = columnCollection;
	}

	/**
	 * The column and item collections start non-null, so createChildMetaObject can hand tags to
	 * itemCollection even when no earlier tag created it.
	 */
	public MetaRecyclerView() {
		this.columnCollection = new MetaListViewColumnCollection();
		this.itemCollection = new MetaListViewItemCollection();
	}

	public void setRow(MetaListViewRow row) {
		this.row = row;
	}

	public MetaListViewRow getRow() {
		return this.row;
	}

	/**
	 * Creates an empty row on first use and returns that same instance afterwards, unlike getRow,
	 * which can return null.
	 */
	public MetaListViewRow ensureRow() {
		if (this.row == null) {
			this.row = new MetaListViewRow();
		}
		return this.row;
	}
	
	public boolean hasSelectField() {
		return selectFieldIndex != -1;
	}

	public int getSelectFieldIndex() {
		return selectFieldIndex;
	}

	public int getDefaultSelectRow() {
		return defaultSelectRow;
	}

	public void setDefaultSelectRow(int defaultSelectRow) {
		this.defaultSelectRow = defaultSelectRow;
	}

	public int getPageRowCount() {
		return pageRowCount;
	}

	public void setPageRowCount(int pageRowCount) {
		this.pageRowCount = pageRowCount;
	}

	public int getPageLoadType() {
		return pageLoadType;
	}

	public void setPageLoadType(int pageLoadType) {
		this.pageLoadType = pageLoadType;
	}

	public String getPromptText() {
		return promptText;
	}

	public void setPromptText(String promptText) {
		this.promptText = promptText;
	}

	public int getOrientation() {
		return orientation;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	public String getPromptImage() {
		return promptImage;
	}

	public void setPromptImage(String promptImage) {
		this.promptImage = promptImage;
	}

	public int getPromptRowCount() {
		return promptRowCount;
	}

	public void setPromptRowCount(int promptRowCount) {
		this.promptRowCount = promptRowCount;
	}

	public String getItemAnim() {
		return itemAnim;
	}

	public void setItemAnim(String itemAnim) {
		this.itemAnim = itemAnim;
	}

	public String getLayoutAnim() {
		return layoutAnim;
	}

	public void setLayoutAnim(String layoutAnim) {
		this.layoutAnim = layoutAnim;
	}

	public abstract int getDefaultOrientation();
	
	public int getDefaultPromptRowCount() {
		return 2;
	}
	
	@Override
	public void getChildMetaObjects(LinkedList<Object> childObjects) {
		super.getChildMetaObjects(childObjects);
		addAll(childObjects, new AbstractMetaObject[] { columnCollection, this.rowClick, this.rowDblClick,
				this.focusRowChanged, this.row, this.itemCollection });
	}

	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		super.doPostProcess(flag, callback);
		// A negative orientation, for example -1 from the definition, is replaced by the subclass
		// default, which is 1 for both list subclasses shown.
		if (this.orientation < 0) {
			this.orientation = getDefaultOrientation();
		}

		if (columnCollection != null) {
			int index = 0;
			MetaComponent component;
			for (MetaListViewColumn column : columnCollection) {
				component = column.getComponent();
				if (component != null) {
					// Only an unset value is forced to true, so a column component explicitly
					// marked false keeps false.
					if (component.getOnlyShow() == null) {
						component.setOnlyShow(true);
					}
				}
				// Each column's table key is overwritten with the list's own, so after this step
				// every column binds to the list's table.
				column.setDataTableKey(this.tableKey);
				// If several columns are select columns, the last one wins: select flags on
				// columns 1 and 3 leave selectFieldIndex at 3.
				if (column.isSelect()) {
					this.selectFieldIndex = index;
				}
				column.doPostProcess(flag, callback);
				index++;
			}
		}
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv context, Object document, Object element, String tagName,
			Object flag, int runType) throws MetaException {
		AbstractMetaObject result = null;
		// Only this tag is matched ignoring case; the script and row tags must match exactly. Each
		// match replaces whatever object the field held before.
		if (tagName.equalsIgnoreCase("ListViewColumnCollection")) {
			this.columnCollection = new MetaListViewColumnCollection();
			result = this.columnCollection;
		} else if ("RowClick".equals(tagName)) {
			this.rowClick = new MetaBaseScript("RowClick");
			result = this.rowClick;
		} else if ("RowDblClick".equals(tagName)) {
			this.rowDblClick = new MetaBaseScript("RowDblClick");
			result = this.rowDblClick;
		} else if ("FocusRowChanged".equals(tagName)) {
			this.focusRowChanged = new MetaBaseScript("FocusRowChanged");
			result = this.focusRowChanged;
		} else if (tagName.equals("ListViewRow")) {
			this.row = new MetaListViewRow();
			result = this.row;
		}
		// Unmatched tags go first to the item collection and then to the parent class, so a tag
		// the item collection claims never reaches MetaComponent.
		if (result == null) {
			result = itemCollection.createChildMetaObject(context, document, element, tagName, flag,
					runType);
		}
		if (result == null) {
			result = super.createChildMetaObject(context, document, element, tagName, flag, runType);
		}
		return result;
	}

	@Override
	public MetaRecyclerView clone() {
		MetaRecyclerView sourceRecyclerView = ((MetaRecyclerView) super.clone());

		// Copied directly because there is no setter. The nested objects below are cloned rather
		// than shared, and null fields stay null.
		sourceRecyclerView.selectFieldIndex = this.selectFieldIndex;
		sourceRecyclerView.setColumnCollection(this.columnCollection == null ? null : this.columnCollection.clone());
		sourceRecyclerView.setRowClick(this.rowClick == null ? null : this.rowClick.clone());
		sourceRecyclerView.setRowDblClick(this.rowDblClick == null ? null : this.rowDblClick.clone());
		sourceRecyclerView.setFocusRowChanged(this.focusRowChanged == null ? null : this.focusRowChanged.clone());
		sourceRecyclerView.setTableKey(this.tableKey);
		sourceRecyclerView.setDefaultSelectRow(this.defaultSelectRow);
		sourceRecyclerView.setRow(this.row == null ? null : this.row.clone());
		sourceRecyclerView.setPageRowCount(this.pageRowCount);
		sourceRecyclerView.setPageLoadType(this.pageLoadType);
		sourceRecyclerView.setPromptText(this.promptText);
		sourceRecyclerView.setOrientation(this.orientation);
		sourceRecyclerView.setPromptImage(this.promptImage);
		sourceRecyclerView.setPromptRowCount(this.promptRowCount);
		sourceRecyclerView.setItemAnim(this.itemAnim);
		sourceRecyclerView.setLayoutAnim(this.layoutAnim);
		sourceRecyclerView.setItemCollection(this.itemCollection == null ? null : this.itemCollection.clone());

		return sourceRecyclerView;
	}

	/**
	 * Returns null, so this control exposes no separate properties object.
	 */
	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}

	public MetaListViewItemCollection getItemCollection() {
		return itemCollection;
	}

	public void setItemCollection(MetaListViewItemCollection itemCollection) {
		this.itemCollection = itemCollection;
	}
}
