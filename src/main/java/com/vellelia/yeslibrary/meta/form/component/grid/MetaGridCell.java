/*
 * Holds the metadata for one grid cell: its key, control type, merge flags and spans, sort and
 * group settings, and optional children such as a row expand, row group, double-click script,
 * custom data, format and an embedded root component. While metadata is read,
 * createChildMetaObject builds the child for each recognised tag and passes any other tag to the
 * root component, which also supplies the data binding. getChildMetaObjects and doPostProcess walk
 * these children, and the root contributes its own children rather than itself. Extend info,
 * merge-calculation info and the cross-value map are created by their setters, and their getters
 * return fallback values until then. clone builds a fresh cell through newInstance and copies
 * state, using the children's own clone methods for most parts.
 */
package com.vellelia.yeslibrary.meta.form.component.grid;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.struct.MultiKey;
import com.vellelia.yeslibrary.common.struct.MultiKeyNode;
import com.vellelia.yeslibrary.common.struct.StringHashMap;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.common.MetaCustomData;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDataBinding;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

/**
 * Metadata for one grid cell (tag "GridCell"). Optional parts such as the extend info, merge flags
 * and cross-value map are created only on first write, and their getters return fixed defaults
 * until then.
 */
public class MetaGridCell extends KeyPairMetaObject {

	private String key;
	/**
	 * Holds a ControlType code; a setCellType call made after setSelect(true) overrides the
	 * CHECKBOX type again.
	 */
	private int cellType;
	/**
	 * Plain merge flags and spans set by callers, kept apart from the calculated merge flags in
	 * calcMergeInfo.
	 */
	private boolean isMerged;
	private boolean isMergedHead;
	private int mergedRowSpan;
	private int mergedColumnSpan;
	private int cellGroupType;
	private boolean isSelect;
	/**
	 * When present, these children are listed by getChildMetaObjects, visited by doPostProcess and
	 * copied by clone.
	 */
	private MetaRowExpand rowExpand;
	private MetaRowGroup rowGroup;
	private MetaCustomData customData;
	/**
	 * The format and double-click script are listed as children, but doPostProcess does not visit
	 * them.
	 */
	private MetaGridCellFormat cellFormat;
	private MetaBaseScript dblClick;
	private int cellSortType;
	private String cellGroupItemKey;

	/**
	 * Created by ensureCalcMergeInfo; clone does not copy it, so a clone's merge flags read false
	 * until they are set again.
	 */
	private MetaGridCellCalcMergeInfo calcMergeInfo;
	/**
	 * Maps a formula id to a MultiKeyNode; it is separate from the single crossValue and is read
	 * through the String overload of getCrossValue.
	 */
	private StringHashMap<MultiKeyNode> crossValueMap;
	private MetaGridCellExtendInfo extendInfo;
	private MultiKey crossValue;
	private boolean needConvertData;
	private boolean hasDataBinding;
	/**
	 * Embedded component that supplies the data binding, receives unrecognised child tags and
	 * contributes its own children; null until setRoot is called.
	 */
	private MetaComponent root;
	
	public static final String TAG_NAME = "GridCell";
	
	public MetaGridCell() {
		this.key = "";
		// setSelect(true) replaces this default type with CHECKBOX.
		this.cellType = ControlType.LABEL;
		this.isMerged = false;
		this.isMergedHead = false;
		// Both spans start at 1, not 0, so an unmerged cell reports a one by one span.
		this.mergedRowSpan = 1;
		this.mergedColumnSpan = 1;
		this.cellGroupType = 0;
		this.isSelect = false;
		this.rowExpand = null;
		this.rowGroup = null;
		this.customData = null;
		this.cellFormat = null;
		this.dblClick = null;
		this.cellSortType = 1;
		this.cellGroupItemKey = "";
		
		this.calcMergeInfo = null;
		this.crossValueMap = null;
		this.crossValue = null;
		this.extendInfo = null;
		this.needConvertData = false;
		this.hasDataBinding = false;
		this.root = null;
	}
	
	@Override
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}

	public MetaDataBinding getDataBinding() {
		// With no root component there is no binding, so callers must handle null.
		return root == null ? null : root.getDataBinding();
	}
	
	public String getLevelSum() {
		MetaDataBinding binding = this.getDataBinding();
		// An empty string stands for "no level sum" when no binding is reachable.
		return binding == null ? "" : binding.getLevelSum();
	}
	
	public MetaRowExpand getRowExpand() {
		return rowExpand;
	}
	public void setRowExpand(MetaRowExpand gridRowExpand) {
		// Replaces any existing row expand, so an object returned earlier by ensureRowExpand is no
		// longer this cell's child.
		this.rowExpand = gridRowExpand;
	}
	/**
	 * Creates the row expand on first use, so repeated calls return the same instance.
	 */
	public MetaRowExpand ensureRowExpand() {
		if (this.rowExpand == null) {
			this.rowExpand = new MetaRowExpand();
		}
		return this.rowExpand;
	}

	public MetaRowGroup getRowGroup() {
		return rowGroup;
	}
	public void setRowGroup(MetaRowGroup gridRowGroup) {
		this.rowGroup = gridRowGroup;
	}
	
	public AbstractMetaObject getProperties() {
		// Always null; this cell exposes no separate properties object.
		return null;
	}
	@Override
	public void getChildMetaObjects(LinkedList<Object> childList) {
		// Appends in a fixed order: row expand, row group, double-click script, format, custom
		// data, then the root's children; absent parts are skipped and the list is never cleared.
		if (rowExpand != null) {
			childList.add(this.rowExpand);
		}
		if (rowGroup != null) {
			childList.add(this.rowGroup);
		}
		if (dblClick != null) {
			childList.add(this.dblClick);
		}
		if (cellFormat != null) {
			childList.add(this.cellFormat);
		}
		if (customData != null) {
			childList.add(this.customData);
		}
		if (root != null) {
			// The root itself is not added, only what it reports as its children, so its
			// descendants appear as this cell's children.
			root.getChildMetaObjects(childList);
		}
	}
	@Override
	public String getTagName() {
		return TAG_NAME;
	}
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv context, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		AbstractMetaObject obj = null;
		// Each known tag builds a fresh object and overwrites the matching field, so for a
		// repeated tag only the last object is kept; tag names are compared case-sensitively.
		if ("RowExpand".equals(tagName)) {
			this.rowExpand = new MetaRowExpand();
			obj = rowExpand;
		}
		else if ("RowGroup".equals(tagName)) {
			this.rowGroup = new MetaRowGroup();
			obj = rowGroup;
		}
		else if ("DblClick".equals(tagName)) {
			this.dblClick = new MetaBaseScript("DblClick");
			obj =  dblClick;
		}
		else if ("CustomData".equals(tagName)) {
			this.customData = new MetaCustomData();
			obj = customData;
		}
		else if (MetaGridCellFormat.TAG_NAME.equals(tagName)) {
			this.cellFormat = new MetaGridCellFormat();
			obj = cellFormat;
		}
		else if (root != null) {
			obj = root.createChildMetaObject(context, doc, node, tagName, flag, runType);
		}
		return obj;
	}
	
	public MetaBaseScript getDblClick() {
		return dblClick;
	}

	public void setDblClick(MetaBaseScript dblClick) {
		this.dblClick = dblClick;
	}

	public void setCellType(int cellType) {
		this.cellType = cellType;
	}
	public int getCellType() {
		return this.cellType;
	}

	public void setIsMerged(boolean isMerged) {
		this.isMerged = isMerged;
	}
	public boolean isMerged() {
		return this.isMerged;
	}

	public void setIsMergedHead(boolean isMergedHead) {
		this.isMergedHead = isMergedHead;
	}
	public boolean isMergedHead() {
		return this.isMergedHead;
	}
	
	public void setMergedRowSpan(int mergedRowSpan) {
		this.mergedRowSpan = mergedRowSpan;
	}
	public int getMergedRowSpan() {
		return this.mergedRowSpan;
	}

	public void setMergedColumnSpan(int mergedColumnSpan) {
		this.mergedColumnSpan = mergedColumnSpan;
	}
	public int getMergedColumnSpan() {
		return this.mergedColumnSpan;
	}

	public void setCellGroupType(int cellGroupType) {
		this.cellGroupType = cellGroupType;
	}
	public int getCellGroupType() {
		return this.cellGroupType;
	}
	
	/**
	 * The getters below fall back to "", null, false and -1 while this is null. These match the
	 * MetaGridCellExtendInfo defaults, so creating it does not change any reading.
	 */
	private MetaGridCellExtendInfo ensureExtendInfo() {
		if (this.extendInfo == null) {
			this.extendInfo = new MetaGridCellExtendInfo();
		}
		return this.extendInfo;
	}
	
	/**
	 * Public counterpart of ensureRowExpand for the format; the object it creates is then returned
	 * by getCellFormat and listed as a child.
	 */
	public MetaGridCellFormat ensureCellFormat() {
		if (this.cellFormat == null) {
			this.cellFormat = new MetaGridCellFormat();
		}
		return this.cellFormat;
	}

	public void setTableKey(String rowTableKey) {
		// The first extend setter of any kind creates the extend info, and later calls reuse it.
		this.ensureExtendInfo().setRowTableKey(rowTableKey);
	}
	public String getTableKey() {
		// Once any extend setter has run, not only setTableKey, this reads the extend info's row
		// table key instead of the fallback.
		return this.extendInfo == null ? "" : this.extendInfo.getRowTableKey();
	}

	public void setDetailRefCell(MetaGridCell detailRefCell) {
		// Stores a reference to another cell, not a copy; clone does not carry this reference
		// over.
		this.ensureExtendInfo().setDetailRefCell(detailRefCell);
	}
	public MetaGridCell getDetailRefCell() {
		return this.extendInfo == null ? null : this.extendInfo.getDetailRefCell();
	}

	/**
	 * Setting true also forces cellType to CHECKBOX. Setting false leaves cellType as it is rather
	 * than restoring an earlier value.
	 */
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
		// Example: setSelect(true) followed by setCellType(ControlType.LABEL) leaves isSelect true
		// with a LABEL type, because only this setter ties the two together.
		if (isSelect) {
			this.cellType = ControlType.CHECKBOX;
		}
	}
	public boolean isSelect() {
		return this.isSelect;
	}

	@Override
	public MetaGridCell clone() {
		// Starting from newInstance gives the copy the constructor defaults before any field is
		// copied.
		MetaGridCell grdCell = newInstance();
		grdCell.setKey(this.key);
		grdCell.setCellType(this.cellType);
		grdCell.setIsMerged(this.isMerged);
		grdCell.setIsMergedHead(this.isMergedHead);
		grdCell.setMergedRowSpan(this.mergedRowSpan);
		grdCell.setMergedColumnSpan(this.mergedColumnSpan);
		grdCell.setCellGroupType(this.cellGroupType);
		// Runs after setCellType, so a selected source always yields a clone of type 201, whatever
		// its own cellType is.
		grdCell.setSelect(this.isSelect);
		// These children are copied through their own clone methods, and null parts stay null in
		// the copy.
		grdCell.setDblClick(this.dblClick == null ? null : this.dblClick.clone());
		grdCell.setRowExpand(this.rowExpand == null ? null : this.rowExpand.clone());
		grdCell.setRowGroup(this.rowGroup == null ? null : this.rowGroup.clone());
		if (this.crossValue != null) {
			grdCell.setCrossValue(this.crossValue.clone());
		}
		// Extend info fields are copied one by one only when present, so a source without extend
		// info gives a clone without one.
		if (this.extendInfo != null) {
			// The getters read through extendInfo, which is non-null here; the clone's first
			// setter creates the clone's own extend info.
			grdCell.setTableKey(this.getTableKey());
			grdCell.setColumnExpand(this.isColumnExpand());
			grdCell.setExpandLevel(this.getExpandLevel());
			grdCell.setExpandLeaf(this.isExpandLeaf());
			grdCell.setColumnArea(this.getColumnArea());
		}
		grdCell.setNeedConvertData(needConvertData);
		grdCell.setHasDataBinding(hasDataBinding);
		// The clone gets its own map, but the MultiKeyNode values are the same objects as in the
		// source.
		if (this.crossValueMap != null) {
			Iterator<Map.Entry<String, MultiKeyNode>> iterator = this.crossValueMap.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, MultiKeyNode> entry = iterator.next();
				// addCrossValue creates the clone's map on its first entry, so an empty source map
				// leaves the clone's map null.
				grdCell.addCrossValue(entry.getKey(), entry.getValue());
			}
		}
		
		grdCell.setCustomData(this.customData == null ? null : this.customData.clone());
		// The format object is shared with the source, not cloned, so a change made through either
		// cell shows in both.
		grdCell.setCellFormat(this.cellFormat);
		grdCell.setCellSortType(this.cellSortType);
		grdCell.setCellGroupItemKey(this.cellGroupItemKey);
		// The clone's root is a copy, so the clone's data binding and level sum come from that
		// copy.
		grdCell.setRoot(this.root == null ? null : this.root.clone());
		return grdCell;
	}
	
	@Override
	public MetaGridCell newInstance() {
		return new MetaGridCell();
	}

	/**
	 * The single crossValue is separate from the per-formula map, and setting one does not touch
	 * the other.
	 */
	public void setCrossValue(MultiKey crossValue) {
		this.crossValue = crossValue;
	}
	public MultiKey getCrossValue() {
		return crossValue;
	}

	public void setColumnExpand(boolean isColumnExpanded) {
		this.ensureExtendInfo().setColumnExpanded(isColumnExpanded);
	}
	public boolean isColumnExpand() {
		return this.extendInfo == null ? false : extendInfo.isColumnExpanded();
	}
	
	public void setExpandLevel(int expandLevel) {
		this.ensureExtendInfo().setExpandLevel(expandLevel);
	}
	public int getExpandLevel() {
		return this.extendInfo == null ? -1 : this.extendInfo.getExpandLevel();
	}
	
	public void setExpandLeaf(boolean isExpandLeaf) {
		this.ensureExtendInfo().setExpandLeaf(isExpandLeaf);
	}
	public boolean isExpandLeaf() {
		return this.extendInfo == null ? false : this.extendInfo.isExpandLeaf();
	}
	
	public void setColumnArea(int columnArea) {
		this.ensureExtendInfo().setColumnArea(columnArea);
	}
	public int getColumnArea() {
		return this.extendInfo == null ? -1 : this.extendInfo.getColumnArea();
	}

	/**
	 * The merge getters return false while this is null. A new MetaGridCellCalcMergeInfo starts
	 * with every flag true, so its flags are set to false here and creating it does not change any reading.
	 */
	private MetaGridCellCalcMergeInfo ensureCalcMergeInfo() {
		if (this.calcMergeInfo == null) {
			this.calcMergeInfo = new MetaGridCellCalcMergeInfo();
			this.calcMergeInfo.setMergeColumnExpand(false);
			this.calcMergeInfo.setMergeLeftGroupColumn(false);
			this.calcMergeInfo.setMergeRightGroupColumn(false);
			this.calcMergeInfo.setMergeRowGroup(false);
			this.calcMergeInfo.setMergeTopGroupRow(false);
			this.calcMergeInfo.setMergeBottomGroupRow(false);
		}
		return this.calcMergeInfo;
	}

	public void setMergeColumnExpand(boolean mergeColumnExpand) {
		// Any one merge setter creates the info with all six flags false, so for example
		// setMergeRowGroup(true) still leaves isMergeTopGroupRow() false.
		this.ensureCalcMergeInfo().setMergeColumnExpand(mergeColumnExpand);
	}
	public boolean isMergeColumnExpand() {
		return this.calcMergeInfo == null ? false : this.calcMergeInfo.isMergeColumnExpand();
	}

	public void setMergeLeftGroupColumn(boolean mergeLeftGroupColumn) {
		this.ensureCalcMergeInfo().setMergeLeftGroupColumn(mergeLeftGroupColumn);
	}
	public boolean isMergeLeftGroupColumn() {
		return this.calcMergeInfo == null ? false : this.calcMergeInfo.isMergeLeftGroupColumn();
	}

	public void setMergeRightGroupColumn(boolean mergeRightGroupColumn) {
		this.ensureCalcMergeInfo().setMergeRightGroupColumn(mergeRightGroupColumn);
	}
	public boolean isMergeRightGroupColumn() {
		return this.calcMergeInfo == null ? false : this.calcMergeInfo.isMergeRightGroupColumn();
	}

	public void setMergeRowGroup(boolean mergeRowGroup) {
		this.ensureCalcMergeInfo().setMergeRowGroup(mergeRowGroup);
	}
	public boolean isMergeRowGroup() {
		return this.calcMergeInfo == null ? false : this.calcMergeInfo.isMergeRowGroup();
	}

	public void setMergeTopGroupRow(boolean mergeTopGroupRow) {
		this.ensureCalcMergeInfo().setMergeTopGroupRow(mergeTopGroupRow);
	}
	public boolean isMergeTopGroupRow() {
		return this.calcMergeInfo == null ? false : this.calcMergeInfo.isMergeTopGroupRow();
	}

	public void setMergeBottomGroupRow(boolean mergeBottomGroupRow) {
		this.ensureCalcMergeInfo().setMergeBottomGroupRow(mergeBottomGroupRow);
	}
	public boolean isMergeBottomGroupRow() {
		return this.calcMergeInfo == null ? false : this.calcMergeInfo.isMergeBottomGroupRow();
	}

	public void setNeedConvertData(boolean needConvertData) {
		this.needConvertData = needConvertData;
	}
	public boolean needConvertData() {
		return this.needConvertData;
	}

	public void setHasDataBinding(boolean hasDataBinding) {
		this.hasDataBinding = hasDataBinding;
	}
	public boolean hasDataBinding() {
		return this.hasDataBinding;
	}
	
	/**
	 * Creates the map on first add. Adding an existing id replaces its node.
	 */
	public void addCrossValue(String bizFormulaID, MultiKeyNode keyNode) {
		if (this.crossValueMap == null) {
			this.crossValueMap = new StringHashMap<MultiKeyNode>();
		}
		this.crossValueMap.put(bizFormulaID, keyNode);
	}
	public MultiKeyNode getCrossValue(String bizFormulaID) {
		// Returns null both when no map exists yet and when the id has no entry.
		return this.crossValueMap == null ? null : this.crossValueMap.get(bizFormulaID);
	}
	
	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		// The base class runs first, then row expand, row group, custom data and the root, each
		// with the same flag and callback; a MetaException from any of them stops the rest.
		super.doPostProcess(flag, callback);
		if (this.rowExpand != null) {
			this.rowExpand.doPostProcess(flag, callback);
		}
		if (this.rowGroup != null) {
			this.rowGroup.doPostProcess(flag, callback);
		}
		if (this.customData != null) {
			this.customData.doPostProcess(flag, callback);
		}
		if (this.root != null) {
			this.root.doPostProcess(flag, callback);
		}
	}
	
	public void setCustomData(MetaCustomData customData) {
		this.customData = customData;
	}
	public MetaCustomData getCustomData() {
		return this.customData;
	}
	
	public void setCellFormat(MetaGridCellFormat cellFormat) {
		// Passing null removes the format from the child list, and ensureCellFormat will then
		// create a new one.
		this.cellFormat = cellFormat;
	}
	public MetaGridCellFormat getCellFormat() {
		return this.cellFormat;
	}
	
	public void setCellSortType(int cellSortType) {
		this.cellSortType = cellSortType;
	}
	public int getCellSortType() {
		return this.cellSortType;
	}
	
	public void setCellGroupItemKey(String cellGroupItemKey) {
		this.cellGroupItemKey = cellGroupItemKey;
	}
	public String getCellGroupItemKey() {
		return this.cellGroupItemKey;
	}

	public MetaComponent getRoot() {
		return root;
	}

	public void setRoot(MetaComponent root) {
		// Replacing the root changes where getDataBinding, unknown child tags, child listing and
		// post-processing are routed.
		this.root = root;
	}

}
