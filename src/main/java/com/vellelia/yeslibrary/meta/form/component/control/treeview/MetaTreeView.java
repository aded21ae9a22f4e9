/*
 * Holds the description of a tree-view control: a column collection, a data source, two row
 * scripts for click and double-click, and string keys for the tree column and the table. While a
 * document is read, createChildMetaObject turns each recognised child tag into a fresh object
 * stored in its field, and leaves other tags to MetaComponent. getChildMetaObjects then reports
 * those four objects after the superclass's children. clone copies the keys and clones each
 * non-null child, so the copy owns separate objects.
 */
package com.vellelia.yeslibrary.meta.form.component.control.treeview;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;

import java.util.LinkedList;

public class MetaTreeView extends MetaComponent {

	private MetaTreeViewColumnCollection columnCollection = null;
	private MetaTreeViewDataSource dataSource = null;
	private String treeColumnKey = "";
	private String tableKey = "";
	private MetaBaseScript rowClick = null;
	private MetaBaseScript rowDblClick = null;
	
	public static final String TAG_NAME = "TreeView";

	public String getTagName() {
		return TAG_NAME;
	}

	public int getControlType() {
		return ControlType.TREEVIEW;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> lst) {
		super.getChildMetaObjects(lst);
		// Only object-valued children are listed here; treeColumnKey and tableKey are plain
		// strings and stay out. Fields never set by parsing or setters are still null when passed
		// in.
		addAll(lst, new AbstractMetaObject[]{this.columnCollection, this.dataSource, this.rowClick, this.rowDblClick});
	}

	/**
	 * Each matched tag replaces the field it feeds, so if an element holds two RowClick children
	 * only the last survives. The object returned is newly constructed and is not filled in here.
	 */
	public AbstractMetaObject createChildMetaObject(IMetaEnv context, Object doc, Object element, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject resultMetaObject = null;
		if (MetaTreeViewColumnCollection.TAG_NAME.equals(tagName)) {
			this.columnCollection = new MetaTreeViewColumnCollection();
			resultMetaObject = this.columnCollection;
		} else if ("TreeViewDataSource".equals(tagName)) {
			this.dataSource = new MetaTreeViewDataSource();
			resultMetaObject = this.dataSource;
		} else if ("RowClick".equals(tagName)) {
			this.rowClick = new MetaBaseScript("RowClick");
			resultMetaObject = this.rowClick;
		} else if ("RowDblClick".equals(tagName)) {
			this.rowDblClick = new MetaBaseScript("RowDblClick");
			resultMetaObject = this.rowDblClick;
		}
		// Only tags that none of the four branches claim reach MetaComponent, so these four names
		// win over anything the superclass might build for them.
		if (resultMetaObject == null) {
			resultMetaObject = super.createChildMetaObject(context, doc, element, tagName, flag, runType);
		}
		return resultMetaObject;
	}

	public void setColumnCollection(MetaTreeViewColumnCollection columnCollection) {
		this.columnCollection = columnCollection;
	}

	public MetaTreeViewColumnCollection getColumnCollection() {
		return columnCollection;
	}

	public void setDataSource(MetaTreeViewDataSource dataSource) {
		this.dataSource = dataSource;
	}

	public MetaTreeViewDataSource getDataSource() {
		return dataSource;
	}

	public void setTreeColumnKey(String treeColumnKey) {
		this.treeColumnKey = treeColumnKey;
	}

	public String getTreeColumnKey() {
		return treeColumnKey;
	}

	public void setTableKey(String tableKey) {
		this.tableKey = tableKey;
	}

	public String getTableKey() {
		return tableKey;
	}

	public void setRowClick(MetaBaseScript rowClick) {
		this.rowClick = rowClick;
	}

	public MetaBaseScript getRowClick() {
		return rowClick;
	}

	public void setRowDblClick(MetaBaseScript rowDblClick) {
		this.rowDblClick = rowDblClick;
	}

	public MetaBaseScript getRowDblClick() {
		return rowDblClick;
	}

	
   public MetaTreeView clone() {
	   MetaTreeView newObject = (MetaTreeView)super.clone();
	   // A null child stays null in the copy, and a non-null one is cloned rather than shared.
	   newObject.setColumnCollection(this.columnCollection==null ? null : this.columnCollection.clone());
	   newObject.setDataSource(this.dataSource==null ? null : this.dataSource.clone());
	   newObject.setTreeColumnKey(this.treeColumnKey);
	   newObject.setTableKey(this.tableKey);
	   newObject.setRowClick(this.rowClick==null ? null : this.rowClick.clone());
	   newObject.setRowDblClick(this.rowDblClick==null ? null : this.rowDblClick.clone());
	   return newObject;
   }

   public MetaTreeView newInstance() {
	   return new MetaTreeView();
   }
	
	public AbstractMetaObject getProperties() {
		return null;
	}
    
}
