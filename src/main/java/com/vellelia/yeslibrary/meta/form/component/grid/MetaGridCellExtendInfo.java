/*
 * Carries extra per-cell data: a row table key, a reference to another grid cell, two expansion
 * flags, an expansion level and a column area, all plain fields with getters and setters and no
 * logic linking them.
 */
package com.vellelia.yeslibrary.meta.form.component.grid;

public class MetaGridCellExtendInfo {
	
	private String rowTableKey;
	private MetaGridCell detailRefCell;
	private boolean isColumnExpanded;
	private boolean isExpandLeaf;
	private int expandLevel;
	private int columnArea;

	/**
	 * expandLevel and columnArea start at -1 rather than 0, rowTableKey at an empty string and
	 * detailRefCell at null, so getDetailRefCell returns null until a cell is set.
	 */
	public MetaGridCellExtendInfo() {
		this.rowTableKey = "";
		this.detailRefCell = null;
		this.isColumnExpanded = false;
		this.expandLevel = -1;
		this.isExpandLeaf = false;
		this.columnArea = -1;
	}

	public void setRowTableKey(String rowTableKey) {
		this.rowTableKey = rowTableKey;
	}
	public String getRowTableKey() {
		return this.rowTableKey;
	}
	
	public void setDetailRefCell(MetaGridCell detailRefCell) {
		this.detailRefCell = detailRefCell;
	}
	public MetaGridCell getDetailRefCell() {
		return this.detailRefCell;
	}
	
	public void setColumnExpanded(boolean isColumnExpanded) {
		this.isColumnExpanded = isColumnExpanded;
	}
	public boolean isColumnExpanded() {
		return this.isColumnExpanded;
	}
	
	public void setExpandLevel(int expandLevel) {
		this.expandLevel = expandLevel;
	}
	public int getExpandLevel() {
		return this.expandLevel;
	}
	
	public void setExpandLeaf(boolean isExpandLeaf) {
		this.isExpandLeaf = isExpandLeaf;
	}
	public boolean isExpandLeaf() {
		return this.isExpandLeaf;
	}
	
	public void setColumnArea(int columnArea) {
		this.columnArea = columnArea;
	}
	public int getColumnArea() {
		return this.columnArea;
	}
}
