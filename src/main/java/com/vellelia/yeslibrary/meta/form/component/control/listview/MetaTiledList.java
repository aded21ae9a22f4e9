/*
 * Defines a tiled list control that adds a count and the row and cell gaps to the shared recycler
 * list settings. clone copies these three fields on top of the base copy, and the default
 * orientation is 1.
 */
package com.vellelia.yeslibrary.meta.form.component.control.listview;

import com.vellelia.yeslibrary.common.def.ControlType;

public class MetaTiledList extends MetaRecyclerView {

	public static final String TAG_NAME = "TiledList";
	// 默认值
	public static final int TILED_LIST_DEFAULT_COUNT = 3;

	/**
	 * Starts at 3 for each new list, including one made by newInstance, until a definition sets
	 * it.
	 */
	private int count = TILED_LIST_DEFAULT_COUNT;
	private int rowGap = 0;
	private int cellGap = 0;
	
	public int getRowGap() {
		return rowGap;
	}

	public void setRowGap(int rowGap) {
		this.rowGap = rowGap;
	}

	public int getCellGap() {
		return cellGap;
	}

	public void setCellGap(int cellGap) {
		this.cellGap = cellGap;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	public MetaTiledList() {
	}

	@Override
	public int getControlType() {
		return ControlType.TILEDLIST;
	}

	@Override
	public MetaTiledList clone() {
		// The base clone copies the shared fields and nested objects; this only adds the three
		// fields declared here.
		MetaTiledList sourceTiledList = ((MetaTiledList) super.clone());
		sourceTiledList.setCount(this.count);
		sourceTiledList.setRowGap(this.rowGap);
		sourceTiledList.setCellGap(this.cellGap);
		
		return sourceTiledList;
	}
	
	@Override
	public MetaTiledList newInstance() {
		return new MetaTiledList();
	}
	
	/**
	 * Called from the base class field initialiser, before this class's fields are set, so it
	 * returns a constant.
	 */
	@Override
	public int getDefaultOrientation() {
		return 1;
	}
}
