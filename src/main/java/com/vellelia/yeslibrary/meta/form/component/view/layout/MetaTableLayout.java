/*
 * Holds the metadata for a table layout whose items are spans, plus optional column and row
 * collections. createChildMetaObject fills these from the child tags of a layout node. clone gives
 * the copy its own clones of both collections when they exist.
 */
package com.vellelia.yeslibrary.meta.form.component.view.layout;

import com.vellelia.yeslibrary.common.def.LayoutType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

public class MetaTableLayout extends MetaComponentLayout<MetaLayoutSpan> {

	@Override
	public int getLayoutType() {
		// Reports the table kind so callers can tell this layout apart from other
		// MetaComponentLayout subclasses.
		return LayoutType.LAYOUT_TABLE;
	}

	public void setColumnCollection(MetaLayoutColumnCollection columnCollection) {
		this.columnCollection = columnCollection;
	}

	public MetaLayoutColumnCollection getColumnCollection() {
		return columnCollection;
	}

	public void setRowCollection(MetaLayoutRowCollection rowCollection) {
		this.rowCollection = rowCollection;
	}

	public MetaLayoutRowCollection getRowCollection() {
		return rowCollection;
	}

	/**
	 * Each collection is null until its tag is read or its setter is called. clone keeps a null as
	 * null.
	 */
	private MetaLayoutColumnCollection columnCollection = null;

	private MetaLayoutRowCollection rowCollection = null;
	
	public static final String TAG_NAME = "TableLayout";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaTableLayout newInstance() {
		return new MetaTableLayout();
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject retValue = null;
		// Spans are pre-processed and added to the layout. The two collections are only created
		// and returned here. A repeated collection node replaces the earlier one, and an unknown
		// tag yields null.
		if ("LayoutSpan".equals(tagName)) {
			MetaLayoutSpan layoutSpan = new MetaLayoutSpan();
			// The span reads its own node before it joins this layout's items.
			layoutSpan.preProcessMetaObject(metaEnv, doc, node, flag, runType);
			add(layoutSpan);
			retValue = layoutSpan;
		}
		else if ("LayoutColumnCollection".equals(tagName)) {
			// The collection is created empty and returned here; this method does not fill it.
			this.columnCollection = new MetaLayoutColumnCollection();
			retValue = this.columnCollection;
		}
		else if ("LayoutRowCollection".equals(tagName)) {
			this.rowCollection = new MetaLayoutRowCollection();
			retValue = this.rowCollection;
		}
		return retValue;
	}

	@Override
	public MetaTableLayout clone() {
		MetaTableLayout metaLayoutTable = (MetaTableLayout) super.clone();

		// Both collections are cloned so the copy does not share them with the original.
		metaLayoutTable.setColumnCollection(columnCollection == null ? null : columnCollection.clone());
		metaLayoutTable.setRowCollection(rowCollection == null ? null : rowCollection.clone());
		return metaLayoutTable;
	}
}
