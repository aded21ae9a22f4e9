/*
 * Holds the metadata of a grid control and derives its layout in doPostProcess.
 * createChildMetaObject stores the column and row collections, five event scripts and a filter
 * from child tags. doPostProcess then runs extractMetaInfo, initGroupRow, initLeafColumnList and
 * the cell pass, in that order. initGroupRow arranges rows around the first Detail row into a
 * layer of fixed rows, a total area and nested groups. initLeafColumnList flattens nested columns
 * into a leaf list whose index i pairs with cell i of each row. The cell pass reads that list, so
 * it must come last.
 */
package com.vellelia.yeslibrary.meta.form.component.grid;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.GroupType;
import com.vellelia.yeslibrary.common.def.PageLoadType;
import com.vellelia.yeslibrary.common.def.RowType;
import com.vellelia.yeslibrary.common.def.TreeType;
import com.vellelia.yeslibrary.common.struct.StringHashMap;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDataBinding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

public class MetaGrid extends MetaComponent {

	public final static String TAG_NAME = "Grid";

	/**
	 * Set from the GridColumnCollection child tag or setColumnCollection; initLeafColumnList
	 * iterates it without a null check, so post-processing needs it present.
	 */
	private MetaGridColumnCollection columnCollection = null;
	/**
	 * Set from the GridRowCollection child tag or setRowCollection; extractMetaInfo, initGroupRow
	 * and getDetailMetaRowIndex iterate it without a null check, while getDetailMetaRow and
	 * doCellPostProcess accept null.
	 */
	private MetaGridRowCollection rowCollection = null;

	private boolean hideGroup4Editing = false;// 编辑时是否隐藏Group的文本框
	private boolean newEmptyRow = true;
	private boolean canInsert = true;
	private boolean canDelete = true;
	private boolean canShift = true;
	private int selectMode = 3;
	private int pageLoadType = PageLoadType.NONE;// GridControl的pageLoadType
	private int pageRowCount = 50;
	private MetaBaseScript rowClick = null;
	private MetaBaseScript rowDblClick = null;
	private MetaBaseScript focusRowChanged = null;
	private MetaBaseScript rowInsert = null;
	private MetaBaseScript rowDelete = null;

	private boolean showRowHead = true;
	private MetaGridFilter filter = null;

	/**
	 * Leaf columns in depth-first, left-to-right order; position i is matched to cell i of the
	 * detail row, and of every row in doCellPostProcess.
	 */
	private java.util.ArrayList<MetaGridColumn> leafColumnList = new java.util.ArrayList<MetaGridColumn>();
	/**
	 * Maps a row key to its position in the row collection, filled by extractMetaInfo; a repeated
	 * key keeps the later position.
	 */
	private java.util.HashMap<String, Integer> rowRecycleMap = new java.util.HashMap<String, Integer>();
	/**
	 * Maps a leaf column key to its leaf index; when a detail row exists, the keys are the detail
	 * cells' keys, which are copied onto the columns first.
	 */
	private java.util.HashMap<String, Integer> leafIndexMap = new java.util.HashMap<String, Integer>();

	/**
	 * Detail-row cells of group type RowGroup or RowTreeGroup, in left-to-right order, whether or
	 * not a Group row matches them.
	 */
	private ArrayList<MetaGridCell> groupCells = new ArrayList<MetaGridCell>();

	/**
	 * Cells of the groups actually built, outermost first, as collected by extractGroupCells.
	 */
	private ArrayList<MetaGridCell> needGroupCells = new ArrayList<MetaGridCell>();

	private MetaGridColumnLayer rootColumnLayer = null;

	private MetaGridRowLayer rootRowLayer = null;

	/**
	 * Cache for getDetailMetaRow; getTableKey also writes it.
	 */
	private MetaGridRow detailRow = null;

	private boolean hasColumnExpand = false;
	/**
	 * Leaf indexes of the tree column, the row-expand cell and the select cell; -1 means none,
	 * which is what hasSelectField tests.
	 */
	private int treeIndex = -1;
	private int rowExpandIndex = -1;
	private int selectIndex = -1;
	/**
	 * The fields from here through bottomFixRowCount are set while initGroupRow places rows,
	 * except hasCustomData, which initLeafColumnList sets.
	 */
	private boolean hasRowGroup = false;
	private boolean hasTotalRow = false;
	private boolean totalAfterDetail = false;
	private boolean hasDetailRow = false;
	private boolean hasFixRow = false;
	private boolean hasCustomData = false;
	private int topFixRowCount = 0;
	private int bottomFixRowCount = 0;

	public boolean hasTotalRow() {
		return hasTotalRow;
	}

	public int getSelectMode() {
		return selectMode;
	}

	public void setSelectMode(int selectMode) {
		this.selectMode = selectMode;
	}

	public void setHasTotalRow(boolean hasTotalRow) {
		this.hasTotalRow = hasTotalRow;
	}

	public boolean totalAfterDetail() {
		return this.totalAfterDetail;
	}

	public void setTotalAfterDetail(boolean totalAfterDetail) {
		this.totalAfterDetail = totalAfterDetail;
	}

	public boolean hasFixRow() {
		return this.hasFixRow;
	}

	public void setHasFixRow(boolean hasFixRow) {
		this.hasFixRow = hasFixRow;
	}

	public boolean hasDetailRow() {
		return this.hasDetailRow;
	}

	public void setHasDetailRow(boolean hasDetailRow) {
		this.hasDetailRow = hasDetailRow;
	}

	/**
	 * Delegates to the first Detail row and answers -1 when the grid has none.
	 */
	public int getDefaultLayer() {
		MetaGridRow detailRow = this.getDetailMetaRow();
		if (detailRow == null) {
			return -1;
		} else {
			return detailRow.getDefaultLayer();
		}
	}

	public MetaGrid() {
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

	public MetaBaseScript getRowInsert() {
		return rowInsert;
	}

	public void setRowInsert(MetaBaseScript rowInsert) {
		this.rowInsert = rowInsert;
	}

	public MetaBaseScript getRowDelete() {
		return rowDelete;
	}

	public void setRowDelete(MetaBaseScript rowDelete) {
		this.rowDelete = rowDelete;
	}

	/**
	 * Collections, scripts and row and column layers are cloned when present, while the filter is
	 * handed over as the same instance. The leaf list, index maps, group cell lists and derived
	 * counts are not passed to any setter here, so the copy holds whatever super.clone leaves in
	 * them.
	 */
	@Override
	public MetaGrid clone() {
		MetaGrid newObject = (MetaGrid) super.clone();
		newObject.setColumnCollection(this.columnCollection == null ? null : this.columnCollection.clone());
		newObject.setRowCollection(this.rowCollection == null ? null : this.rowCollection.clone());
		newObject.setNewEmptyRow(this.newEmptyRow);
		newObject.setPageRowCount(this.pageRowCount);
		newObject.setSelectMode(this.selectMode);
		newObject.setPageLoadType(this.pageLoadType);
		newObject.setShowRowHead(this.showRowHead);
		newObject.setHideGroup4Editing(this.hideGroup4Editing);
		newObject.setCanInsert(this.canInsert);
		newObject.setCanDelete(this.canDelete);
		newObject.setCanShift(this.canShift);
		newObject.setTreeIndex(this.treeIndex);
		newObject.setRowExpandIndex(this.rowExpandIndex);
		newObject.setSelectIndex(this.selectIndex);
		newObject.setFilter(this.filter);
		newObject.setRowClick(this.rowClick == null ? null : this.rowClick.clone());
		newObject.setRowDblClick(this.rowDblClick == null ? null : this.rowDblClick.clone());
		newObject.setFocusRowChanged(this.focusRowChanged == null ? null : this.focusRowChanged.clone());
		newObject.setRowInsert(this.rowInsert == null ? null : this.rowInsert.clone());
		newObject.setRowDelete(this.rowDelete == null ? null : this.rowDelete.clone());
		newObject.setRootRowLayer(this.rootRowLayer == null ? null : this.rootRowLayer.clone());
		newObject.setRootColumnLayer(this.rootColumnLayer == null ? null : this.rootColumnLayer.clone());
		return newObject;
	}

	/**
	 * Each recognised tag builds a fresh child and stores it in its field, replacing one from an
	 * earlier tag of the same name; other tags go to the inherited handler. Whatever object
	 * results is pre-processed with the same arguments, and null comes back when neither side
	 * knows the tag.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject metaObject = null;
		if ("GridColumnCollection".equals(tagName)) {
			this.columnCollection = new MetaGridColumnCollection();
			metaObject = this.columnCollection;

		} else if ("GridRowCollection".equals(tagName)) {
			this.rowCollection = new MetaGridRowCollection();
			metaObject = this.rowCollection;

		} else if ("RowClick".equals(tagName)) {
			this.rowClick = new MetaBaseScript("RowClick");
			metaObject = this.rowClick;

		} else if ("RowDblClick".equals(tagName)) {
			this.rowDblClick = new MetaBaseScript("RowDblClick");
			metaObject = this.rowDblClick;

		} else if ("FocusRowChanged".equals(tagName)) {
			this.focusRowChanged = new MetaBaseScript("FocusRowChanged");
			metaObject = this.focusRowChanged;

		} else if ("RowInsert".equals(tagName)) {
			this.rowInsert = new MetaBaseScript("RowInsert");
			metaObject = this.rowInsert;

		} else if ("RowDelete".equals(tagName)) {
			this.rowDelete = new MetaBaseScript("RowDelete");
			metaObject = this.rowDelete;
		} else if ("GridFilter".equals(tagName)) {
			this.filter = new MetaGridFilter();
			metaObject = this.filter;
		}

		if (metaObject == null) {
			metaObject = super.createChildMetaObject(env, doc, node, tagName, flag, runType);
		}

		if (metaObject != null) {
			metaObject.preProcessMetaObject(env, doc, node, flag, runType);
		}

		return metaObject;
	}

	/**
	 * Runs the inherited post-processing first, then extraction, layout, cells and finally the
	 * filter; the cell pass reads leafColumnList, so it has to follow process.
	 */
	@Override
	public void doPostProcess(int flag, Callback<com.vellelia.yeslibrary.meta.base.AbstractMetaObject, Boolean> callback) throws MetaException {
		super.doPostProcess(flag, callback);

		this.extractMetaInfo();
		this.process();
		this.doCellPostProcess(flag, callback);
		if (this.filter != null) {
			this.filter.doPostProcess(flag, callback);
		}
	}

	/**
	 * Builds the row layer first and then the leaf column list; neither reads the other's output,
	 * but doCellPostProcess needs the leaf list.
	 */
	public void process() {
		this.initGroupRow();
		this.initLeafColumnList();
	}

	/**
	 * Post-processes each cell of each row, then gives the cell's root component the visibility
	 * and visibility dependency of the leaf column at the same index; a row must not have more
	 * cells than there are leaf columns, or the list lookup throws.
	 */
	private void doCellPostProcess(int flag, Callback<com.vellelia.yeslibrary.meta.base.AbstractMetaObject, Boolean> callback) {
		if (this.rowCollection != null) {
			Iterator<MetaGridRow> it = this.rowCollection.iterator();
			while (it.hasNext()) {
				MetaGridRow row = it.next();
				for (int i = 0; i < row.size(); i++) {
					MetaGridCell cell = row.get(i);
					cell.doPostProcess(flag, callback);
					MetaGridColumn column = this.leafColumnList.get(i);
					MetaComponent root = cell.getRoot();
					root.setVisible(column.getVisible());
					root.setVisibleDependency(column.getVisibleDependency());
				}
			}
		}
	}

	/**
	 * Records each row's position in rowRecycleMap, then marks data-bound cells in Fix and Detail
	 * rows; rows of other types are only recorded. For rows Fix, Detail and Total, the map becomes
	 * 0, 1 and 2 under their keys.
	 */
	private void extractMetaInfo() {
		Iterator<MetaGridRow> itRow = this.rowCollection.iterator();
		MetaDataBinding dataBinding = null;
		MetaGridRow metaRow = null;
		MetaGridCell metaCell = null;
		int index = 0;

		while (itRow.hasNext()) {
			metaRow = itRow.next();
			this.rowRecycleMap.put(metaRow.getKey(), index++);
			switch (metaRow.getRowType()) {

			case RowType.Fix:
				Iterator<MetaGridCell> itCell = metaRow.iterator();

				while (itCell.hasNext()) {
					metaCell = itCell.next();
					dataBinding = metaCell.getDataBinding();
					// A Fix cell counts as bound only through a non-null, non-empty data binding,
					// and takes that binding's table key.
					if (dataBinding != null && !dataBinding.isEmpty()) {
						metaCell.setTableKey(dataBinding.getTableKey());
						metaCell.setHasDataBinding(true);
					}
				}

				break;

			case RowType.Detail:
				itCell = metaRow.iterator();

				while (itCell.hasNext()) {
					metaCell = itCell.next();

					MetaComponent root = metaCell.getRoot();
					// A Detail cell counts as bound when its root component has a non-empty column
					// key, and then takes the row's table key; a null root counts as unbound.
					String columnKey = root == null ? null : root.getColumnKey();
					if (columnKey != null && !columnKey.isEmpty()) {
						metaCell.setTableKey(metaRow.getTableKey());
						metaCell.setHasDataBinding(true);
					}

					// Dictionary and dynamic cell types are flagged for data conversion whether or
					// not the cell is bound.
					switch (metaCell.getCellType()) {
					case ControlType.DICT:
					case ControlType.DYNAMICDICT:
					case ControlType.COMPDICT:
					case ControlType.DYNAMIC:
						metaCell.setNeedConvertData(true);
						break;
					default:
						break;
					}
				}

				break;
			}
		}
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		super.getChildMetaObjects(list);
		this.addAll(list, new Object[] { columnCollection, rowCollection, rowClick, rowDblClick, rowInsert, rowDelete, focusRowChanged, this.filter });
	}

	public MetaGridColumnCollection getColumnCollection() {
		return this.columnCollection;
	}

	public MetaGridColumnLayer getColumnLayer() {

		return this.rootColumnLayer;
	}

	public MetaGridFilter getFilter() {
		return this.filter;
	}

	public void setFilter(MetaGridFilter filter) {
		this.filter = filter;
	}

	@Override
	public int getControlType() {
		return ControlType.GRID;
	}

	private boolean detailRowInited = false;

	/**
	 * Returns the first row of type Detail, or null. A miss is remembered only when a row
	 * collection exists, so a grid without one rescans on every call.
	 */
	public MetaGridRow getDetailMetaRow() {
		if (!detailRowInited) {
			MetaGridRow metaRow = null;

			if (this.rowCollection != null) {
				Iterator<MetaGridRow> itRow = this.rowCollection.iterator();

				while (itRow.hasNext()) {
					metaRow = itRow.next();

					if (metaRow.getRowType() == RowType.Detail) {
						this.detailRow = metaRow;

						// Returns before the flag is set, so each later call scans again and
						// stores the same first Detail row.
						return this.detailRow;
					}
				}

				// Only a full scan without a match is remembered; detailRow then keeps whatever it
				// already held.
				detailRowInited = true;
			}

		}

		return this.detailRow;
	}

	/**
	 * Position of the first Detail row in the row collection, or -1 when there is none.
	 */
	public int getDetailMetaRowIndex() {
		MetaGridRow metaRow = null;
		// Scans on every call and needs a row collection; for rows Fix, Fix, Detail it returns 2.
		Iterator<MetaGridRow> itRow = this.rowCollection.iterator();
		int rowIndex = 0;

		while (itRow.hasNext()) {
			metaRow = itRow.next();
			if (metaRow.getRowType() == RowType.Detail) {
				return rowIndex;
			}
			rowIndex++;
		}

		return -1;
	}

	/**
	 * rootRowLayer is null until initGroupRow or setRootRowLayer assigns it, so this fails before
	 * post-processing.
	 */
	public MetaGridRowGroup getRootGroup() {
		return this.rootRowLayer.getRootGroup();
	}

	public int getPageLoadType() {
		return this.pageLoadType;
	}

	public int getPageRowCount() {
		return this.pageRowCount;
	}

	public int getTopFixRowCount() {
		return this.topFixRowCount;
	}

	public void setTopFixRowCount(int topFixRowCount) {
		this.topFixRowCount = topFixRowCount;
	}

	public int getBottomFixRowCount() {
		return this.bottomFixRowCount;
	}

	public void setBottomFixRowCount(int bottomFixRowCount) {
		this.bottomFixRowCount = bottomFixRowCount;
	}

	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}

	/**
	 * Returns the row position recorded by extractMetaInfo; an unknown key yields null, and
	 * unboxing it throws NullPointerException.
	 */
	public int getRecycleMode(String rowKey) {
		return rowRecycleMap.get(rowKey);
	}

	public void setLeafIndexMap(java.util.HashMap<String, Integer> leafIndexMap) {
		this.leafIndexMap = leafIndexMap;
	}

	public java.util.HashMap<String, Integer> getLeafIndexMap() {
		return leafIndexMap;
	}

	public MetaGridRowCollection getRowCollection() {
		return this.rowCollection;
	}

	public MetaGridRowLayer getRowLayer() {

		return this.rootRowLayer;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	/**
	 * Every Group row needs a non-null group key.
	 */
	private boolean hasGroupRow(String cellKey) {
		MetaGridRow metaRow = null;

		// Linear scan, called once for each group-type cell of the detail row.
		for (int i = 0; i < this.rowCollection.size(); i++) {
			metaRow = this.rowCollection.get(i);
			if (metaRow.getRowType() == RowType.Group) {

				String groupKey = metaRow.getGroupKey();
				if (groupKey.equals(cellKey)) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Builds rootRowLayer from the row collection. With a detail row, group-type cells that have a
	 * matching Group row become a chain of nested groups, and the rows are then placed by type in
	 * collection order.
	 */
	private void initGroupRow() throws MetaException {
		MetaGridRow detailRow = this.getDetailMetaRow();

		MetaGridRowGroup rootGroup = null;
		MetaGridRowGroup leafGroup = null;

		StringHashMap<MetaGridRowGroup> groupMap = new StringHashMap<MetaGridRowGroup>();
		this.rootRowLayer = new MetaGridRowLayer();

		if (detailRow != null) {
			this.hasDetailRow = true;

			MetaGridCell metaCell = null;
			// Scanning cells from right to left makes the rightmost matched cell the leaf group,
			// and each matched cell further left wraps the current root as its parent. With
			// matched cells A then B, B is built first as both leaf and root, then A wraps B,
			// giving A containing B containing the detail row.
			for (int i = detailRow.size() - 1; i >= 0; i--) {
				metaCell = detailRow.get(i);
				// 被合并的非Head单元格跳过
				if (metaCell.getCellGroupType() == GroupType.RowGroup || metaCell.getCellGroupType() == GroupType.RowTreeGroup) {

					// 如果有GroupRow，则创建RowGroup
					String cellKey = metaCell.getKey();

					// A group cell without a Group row of the same key creates no group, but it
					// still lands in groupCells.
					if (this.hasGroupRow(cellKey)) {
						if (rootGroup != null) {
							MetaGridRowGroup group = new MetaGridRowGroup(cellKey);
							group.setGroupCell(metaCell);
							// groupMap lets the second pass find the group for each Group row by
							// its key.
							groupMap.put(cellKey, group);

							rootGroup.setParentGroup(group);
							group.addObject(rootGroup);
							rootGroup = group;

						} else {
							MetaGridRowGroup group = new MetaGridRowGroup(cellKey);
							group.setGroupCell(metaCell);

							groupMap.put(cellKey, group);
							leafGroup = group;
							rootGroup = group;
						}
					}

					// Inserting at the front while walking backwards leaves groupCells in
					// left-to-right order.
					this.groupCells.add(0, metaCell);
				}
			}

			// Flips once the first Detail row is met; later rows become group tails, bottom fixed
			// rows or trailing totals.
			boolean isAfterDetail = false;
			MetaGridRowArea rowArea = new MetaGridRowArea();
			// With no matched group cell, an unnamed group serves as both root and leaf, so the
			// detail row still has a parent.
			if (rootGroup == null) {
				rootGroup = new MetaGridRowGroup("");
				leafGroup = rootGroup;
			}
			// The area holds the root group; total rows are later placed before or after it.
			rowArea.addObject(rootGroup);

			MetaGridRow metaRow = null;

			Iterator<MetaGridRow> it = this.rowCollection.iterator();
			while (it.hasNext()) {
				metaRow = it.next();

				switch (metaRow.getRowType()) {
				// 固定行
				case RowType.Fix:
					if (isAfterDetail) {
						// Fix rows are appended to the layer in collection order. For Fix, Detail,
						// Fix, Fix the top count is 1 and the bottom count is 2, and the area sits
						// between them.
						this.rootRowLayer.add(this.rootRowLayer.getObjectCount(), metaRow);
						this.bottomFixRowCount++;

					} else {
						this.rootRowLayer.add(this.rootRowLayer.getObjectCount(), metaRow);
						this.topFixRowCount++;
					}

					this.hasFixRow = true;

					break;

				// Group行
				case RowType.Group:
					this.hasRowGroup = true;

					// The Group row's key must name a built group, or group is null and the next
					// call throws. Head rows before the detail row go to index 0 of their group,
					// so several heads end up in reverse collection order; tails are appended.
					MetaGridRowGroup group = groupMap.get(metaRow.getGroupKey());
					if (isAfterDetail) {
						group.add(group.getObjectCount(), metaRow);
						metaRow.setGroupTail(true);

					} else {
						group.add(0, metaRow);
						metaRow.setGroupHead(true);
					}

					break;

				// 数据行
				case RowType.Detail:
					// The detail row joins the innermost group, and the area enters the layer at
					// this point, after any top Fix rows.
					leafGroup.addObject(metaRow);
					isAfterDetail = true;

					this.rootRowLayer.addObject(rowArea);

					break;

				// 合计行
				case RowType.Total:
					// Totals before the detail row go to the front of the area and later ones to
					// its end; totalAfterDetail keeps the answer for the last total row met.
					if (isAfterDetail) {
						rowArea.add(rowArea.getObjectCount(), metaRow);

					} else {
						rowArea.add(0, metaRow);
					}

					this.hasTotalRow = true;
					this.totalAfterDetail = isAfterDetail;

					break;

				// 自动行
				case RowType.TreeRow:
					// Rows of type TreeRow sit in the leaf group beside the detail row.
					leafGroup.addObject(metaRow);

					break;
				}
			}

			// group层次结构下移
			rowArea.extract();
			// Collects group cells outermost first, starting from the root group.
			this.extractGroupCells(rootGroup);

		} else {
			// Without a detail row, only Fix rows enter the layer, all counted as top rows; other
			// row types are left out and groupCells stays empty.
			MetaGridRow metaRow = null;
			Iterator<MetaGridRow> itRow = this.rowCollection.iterator();

			while (itRow.hasNext()) {
				metaRow = itRow.next();

				if (metaRow.getRowType() == RowType.Fix) {
					this.rootRowLayer.add(this.rootRowLayer.getObjectCount(), metaRow);
					this.hasFixRow = true;
					this.topFixRowCount++;
				}
			}
		}
	}

	/**
	 * Preorder walk: a group's own cell is added before the cells of its nested groups, and a
	 * group whose cell is null adds nothing.
	 */
	private void extractGroupCells(MetaGridRowGroup group) {
		MetaGridCell groupCell = group.getGroupCell();
		if (groupCell != null) {
			this.needGroupCells.add(groupCell);
		}

		for (int i = 0; i < group.getObjectCount(); i++) {
			IMetaGridRowObject row = group.getObject(i);
			if (row.getObjectType() == IMetaGridRowObject.Group) {
				MetaGridRowGroup rowGroup = (MetaGridRowGroup) row;
				this.extractGroupCells(rowGroup);
			}
		}
	}

	public boolean hasColumnExpand() {
		return this.hasColumnExpand;
	}

	public boolean hasRowGroup() {
		return this.hasRowGroup;
	}

	public int getRowExpandIndex() {
		return this.rowExpandIndex;
	}

	public int getTreeIndex() {
		return this.treeIndex;
	}

	public int getSelectIndex() {
		return this.selectIndex;
	}

	public void setTreeIndex(int treeIndex) {
		this.treeIndex = treeIndex;
	}

	public void setRowExpandIndex(int rowExpandIndex) {
		this.rowExpandIndex = rowExpandIndex;
	}

	public void setSelectIndex(int selectIndex) {
		this.selectIndex = selectIndex;
	}

	public boolean canInsert() {
		return this.canInsert;
	}

	public void setCanInsert(boolean canInsert) {
		this.canInsert = canInsert;
	}

	public boolean canDelete() {
		return canDelete;
	}

	public void setCanDelete(boolean canDelete) {
		this.canDelete = canDelete;
	}

	public boolean canShift() {
		return canShift;
	}

	public void setCanShift(boolean canShift) {
		this.canShift = canShift;
	}

	/**
	 * Flattens the column tree into leafColumnList, then pairs each leaf index i with detail cell
	 * i to set the select, tree and row-expand indexes and to rename the column with the cell's
	 * key. The detail row needs at least as many cells as there are leaves. For columns A, G(B,
	 * C), D the leaves are A, B, C, D at indexes 0 to 3.
	 */
	private void initLeafColumnList() {
		MetaGridColumn metaColumn = null;

		Iterator<MetaGridColumn> it = this.columnCollection.iterator();
		while (it.hasNext()) {
			metaColumn = it.next();

			if (metaColumn.isColumnExpand()) {
				this.hasColumnExpand = true;
			}

			this.getLeafColumn(metaColumn);
		}

		MetaGridRow detailRow = this.getDetailMetaRow();
		MetaGridCell metaCell = null;

		int size = this.leafColumnList.size();
		for (int i = 0; i < size; i++) {
			metaColumn = this.leafColumnList.get(i);

			if (detailRow != null) {
				metaCell = detailRow.get(i);

				if (metaCell.isSelect()) {
					this.selectIndex = i;
				}

				// A tree column or a row-expand cell turns off the empty new row, insert, delete
				// and shift; if several columns match, the last index wins.
				if (metaColumn.getTreeType() != TreeType.None) {
					this.treeIndex = i;

					this.newEmptyRow = false;
					this.canInsert = false;
					this.canDelete = false;
					this.canShift = false;
				}

				if (metaCell.getRowExpand() != null) {
					this.rowExpandIndex = i;

					this.newEmptyRow = false;
					this.canInsert = false;
					this.canDelete = false;
					this.canShift = false;
				}

				if (metaCell.getCellType() == ControlType.CUSTOM) {
					this.hasCustomData = true;
				}

				// The column takes the cell's key, so leafIndexMap is keyed by detail cell keys;
				// without a detail row, the column's own key is used.
				metaColumn.setKey(metaCell.getKey());
			}

			this.leafIndexMap.put(metaColumn.getKey(), i);
		}
	}

	/**
	 * A column with a sub-collection contributes only its descendants, even when that collection
	 * is empty; only columns without one are leaves.
	 */
	private void getLeafColumn(MetaGridColumn metaColumn) {
		MetaGridColumnCollection collection = metaColumn.getColumnCollection();

		if (collection != null) {
			for (int i = 0; i < collection.size(); i++) {
				this.getLeafColumn(collection.get(i));
			}

		} else {
			this.leafColumnList.add(metaColumn);
		}
	}

	/**
	 * Unboxing throws NullPointerException for a key that is not a leaf key.
	 */
	public int getLeafIndexByKey(String key) {
		return this.leafIndexMap.get(key);
	}

	public MetaGridColumn getLeafColumn(int index) {
		return this.leafColumnList.get(index);
	}

	public boolean isHideGroup4Editing() {
		return hideGroup4Editing;
	}

	public boolean isNewEmptyRow() {
		return newEmptyRow;
	}

	public boolean isShowRowHead() {
		return showRowHead;
	}

	//
	// getter,setter
	//

	@Override
	public MetaGrid newInstance() {
		return new MetaGrid();
	}

	@Override
	public String getTableKey() {
		this.detailRow = this.getDetailMetaRow();

		return this.detailRow == null ? "" : this.detailRow.getTableKey();
	}

	public void setColumnCollection(MetaGridColumnCollection columnCollection) {
		this.columnCollection = columnCollection;
	}

	public void setHasColumnExpand(boolean hasColumnExpand) {
		this.hasColumnExpand = hasColumnExpand;
	}

	public void setHasRowGroup(boolean hasRowGroup) {
		this.hasRowGroup = hasRowGroup;
	}

	public void setHideGroup4Editing(boolean hideGroup4Editing) {
		this.hideGroup4Editing = hideGroup4Editing;
	}

	public void setLeafColumnList(java.util.ArrayList<MetaGridColumn> leafColumnList) {
		this.leafColumnList = leafColumnList;
	}

	public void setNewEmptyRow(boolean newEmptyRow) {
		this.newEmptyRow = newEmptyRow;
	}

	public boolean hasSelectField() {
		return this.selectIndex != -1;
	}

	public void setPageLoadType(int type) {
		this.pageLoadType = type;
	}

	public boolean hasCustomData() {
		return this.hasCustomData;
	}

	public void setHasCustomData(boolean hasCustomData) {
		this.hasCustomData = hasCustomData;
	}

	public void setPageRowCount(int count) {
		this.pageRowCount = count;
	}

	private void setRootColumnLayer(MetaGridColumnLayer rootColumnLayer) {
		this.rootColumnLayer = rootColumnLayer;
	}

	public void setRootRowLayer(MetaGridRowLayer rootRowLayer) {
		this.rootRowLayer = rootRowLayer;
	}

	public void setRowCollection(MetaGridRowCollection rowCollection) {
		this.rowCollection = rowCollection;
	}

	public void setShowRowHead(boolean showRowHead) {
		this.showRowHead = showRowHead;
	}

	public void setGroupCells(ArrayList<MetaGridCell> groupCells) {
		this.groupCells = groupCells;
	}

	public void setNeedGroupCells(ArrayList<MetaGridCell> needGroupCells) {
		this.needGroupCells = needGroupCells;
	}

	public ArrayList<MetaGridCell> getGroupCells() {
		return groupCells;
	}

	public ArrayList<MetaGridCell> getNeedGroupCells() {
		return needGroupCells;
	}
}
