/*
 * Holds six separate boolean switches that a grid cell keeps about merging, each read and written
 * only through its own getter and setter pair. No switch depends on another, and the class keeps
 * no other state, so the order of setter calls does not matter.
 */
package com.vellelia.yeslibrary.meta.form.component.grid;

public class MetaGridCellCalcMergeInfo {
	
	private boolean mergeColumnExpand;
	private boolean mergeLeftGroupColumn;
	private boolean mergeRightGroupColumn;
	private boolean mergeRowGroup;
	private boolean mergeTopGroupRow;
	private boolean mergeBottomGroupRow;
	
	/**
	 * All six flags start as true, so a caller that wants a switch off must call its setter with
	 * false; a fresh instance answers true from every is-method.
	 */
	public MetaGridCellCalcMergeInfo() {
		this.mergeColumnExpand = true;
		this.mergeLeftGroupColumn = true;
		this.mergeRightGroupColumn = true;
		this.mergeRowGroup = true;
		this.mergeTopGroupRow = true;
		this.mergeBottomGroupRow = true;
	}
	
	public void setMergeColumnExpand(boolean mergeColumnExpand) {
		this.mergeColumnExpand = mergeColumnExpand;
	}
	public boolean isMergeColumnExpand() {
		return this.mergeColumnExpand;
	}

	public void setMergeLeftGroupColumn(boolean mergeLeftGroupColumn) {
		this.mergeLeftGroupColumn = mergeLeftGroupColumn;
	}
	public boolean isMergeLeftGroupColumn() {
		return this.mergeLeftGroupColumn;
	}

	public void setMergeRightGroupColumn(boolean mergeRightGroupColumn) {
		this.mergeRightGroupColumn = mergeRightGroupColumn;
	}
	public boolean isMergeRightGroupColumn() {
		return this.mergeRightGroupColumn;
	}

	public void setMergeRowGroup(boolean mergeRowGroup) {
		this.mergeRowGroup = mergeRowGroup;
	}
	public boolean isMergeRowGroup() {
		return this.mergeRowGroup;
	}

	public void setMergeTopGroupRow(boolean mergeTopGroupRow) {
		this.mergeTopGroupRow = mergeTopGroupRow;
	}
	public boolean isMergeTopGroupRow() {
		return this.mergeTopGroupRow;
	}

	public void setMergeBottomGroupRow(boolean mergeBottomGroupRow) {
		this.mergeBottomGroupRow = mergeBottomGroupRow;
	}
	public boolean isMergeBottomGroupRow() {
		return this.mergeBottomGroupRow;
	}

}
