/*
 * Extends the recycler-view list with a page layout: row and column counts per page, the gaps
 * between rows and cells, the indicator and pagination switches, and where the indicator sits. A
 * MoreItem child element becomes the moreItem field through createChildMetaObject, and every other
 * tag goes to MetaRecyclerView. getChildMetaObjects appends moreItem after the inherited children
 * only when it exists. clone copies every setting and a separate clone of moreItem.
 */
package com.vellelia.yeslibrary.meta.form.component.control.listview;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * A list shown as pages of RowCount x ColumnCount cells that the user swipes through, with an
 * optional page indicator or pagination and an optional MoreItem script cell.
 */
public class MetaRotatorList extends MetaRecyclerView {

	public static final String TAG_NAME = "RotatorList";

	private int rowGap = 0;

	private int cellGap = 0;

	/**
	 * With the defaults of 3 rows and 3 columns, a page holds 3 x 3 = 9 cells.
	 */
	private int rowCount = 3;

	private int columnCount = 3;

	private boolean indicator = true;

	private boolean pagination = false;

	/**
	 * -1 until an indicator location is set.
	 */
	private int indicatorLocation = -1;

	private MetaMoreItem moreItem = null;

	public int getRowGap() {
		return this.rowGap;
	}

	public void setRowGap(int rowGap) {
		this.rowGap = rowGap;
	}

	public int getCellGap() {
		return this.cellGap;
	}

	public void setCellGap(int cellGap) {
		this.cellGap = cellGap;
	}

	public int getRowCount() {
		return this.rowCount;
	}

	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;
	}

	public int getColumnCount() {
		return this.columnCount;
	}

	public void setColumnCount(int columnCount) {
		this.columnCount = columnCount;
	}

	public boolean isIndicator() {
		return this.indicator;
	}

	public void setIndicator(boolean indicator) {
		this.indicator = indicator;
	}

	public boolean isPagination() {
		return this.pagination;
	}

	public void setPagination(boolean pagination) {
		this.pagination = pagination;
	}

	public int getIndicatorLocation() {
		return this.indicatorLocation;
	}

	public void setIndicatorLocation(int indicatorLocation) {
		this.indicatorLocation = indicatorLocation;
	}

	public MetaMoreItem getMoreItem() {
		return this.moreItem;
	}

	public void setMoreItem(MetaMoreItem moreItem) {
		this.moreItem = moreItem;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public int getControlType() {
		return ControlType.ROTATORLIST;
	}

	@Override
	public int getDefaultOrientation() {
		// Fixed at 0 for every rotator list.
		return 0;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		super.getChildMetaObjects(list);
		// moreItem is null unless the element had a MoreItem child, and null is never added to the
		// list.
		if (this.moreItem != null) {
			list.add(this.moreItem);
		}
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		// The tag is matched against the literal "MoreItem"; a second MoreItem element replaces
		// the first.
		if ("MoreItem".equals(tagName)) {
			this.moreItem = new MetaMoreItem();
			return this.moreItem;
		}
		return super.createChildMetaObject(env, doc, node, tagName, flag, runType);
	}

	@Override
	public MetaRotatorList clone() {
		MetaRotatorList newObject = (MetaRotatorList) super.clone();
		newObject.setRowGap(this.rowGap);
		newObject.setCellGap(this.cellGap);
		newObject.setRowCount(this.rowCount);
		newObject.setColumnCount(this.columnCount);
		newObject.setIndicator(this.indicator);
		newObject.setPagination(this.pagination);
		newObject.setIndicatorLocation(this.indicatorLocation);
		// Cloned rather than shared, so editing the copy's MoreItem leaves the original unchanged.
		newObject.setMoreItem(this.moreItem == null ? null : this.moreItem.clone());
		return newObject;
	}

	@Override
	public MetaRotatorList newInstance() {
		return new MetaRotatorList();
	}
}
