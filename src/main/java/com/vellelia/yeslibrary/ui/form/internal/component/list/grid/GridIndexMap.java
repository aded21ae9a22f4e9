/*
 * Flattens a grid's meta rows and their data into the list of positions a recycler adapter shows,
 * and maps positions both ways. notifyDataChange rebuilds the whole list of Info entries; each
 * entry holds a row type, which is the meta row's index, and a data row index or null. getRowType
 * and getRowIndex read that list by position, while rowViewIndexMap answers the reverse question
 * for scrolling and change notices. Detail rows directly below a group row are regrouped by their
 * group column values in sortDetail, with a head entry and an optional tail entry around each
 * group.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.grid;

import android.util.Pair;
import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.def.RowType;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridRow;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridRowCollection;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.IRowInfo;
import com.vellelia.yeslibrary.ui.form.internal.component.list.IRowIndexMap;
import com.vellelia.yeslibrary.ui.form.internal.component.list.ListViewHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

class GridIndexMap implements IRowIndexMap {
	@Nullable
	private final MetaGridRowCollection metaRows;
	private final IComponent[] rowList;
	/**
	 * Adapter position -> entry, rebuilt from scratch by each notifyDataChange.
	 */
	private final ArrayList<Info> list;
	private final SparseArray<SparseIntArray> rowViewIndexMap;// row type -> data row index -> view position
	/**
	 * When set, adds one last entry of type -4 after all rows.
	 */
	private final boolean hasFootLoading;

	GridIndexMap(@Nullable MetaGridRowCollection metaRows, IComponent[] rowList, boolean hasFootLoading) {
		this.metaRows = metaRows;
		this.rowList = rowList;
		this.list = new ArrayList<>();
		this.rowViewIndexMap = new SparseArray<>();
		this.hasFootLoading = hasFootLoading;
	}

	@Override
	public int size() {
		return this.list.size();
	}

	@Override
	public Integer getRowIndex(int position) {
		Info info = this.list.get(position);
		return info.index;
	}

	@Override
	public int getRowType(int position) {
		Info info = this.list.get(position);
		return info.type;
	}

	@Override
	public int getViewRowIndex(IListComponent listComponent, int dataRowIndex) {
		if (listComponent instanceof GridRow) {
			// A data row with no entry yields 0, the SparseIntArray default, and so does a type
			// that was never laid out, such as an empty detail row.
			return this.rowViewIndexMap.get(((GridRow) listComponent).type, new SparseIntArray()).get(dataRowIndex);
		}

		throw new UnsupportedOperationException();
	}

	@Override
	public void notifyDataChange() {
		// Without meta rows the list stays as it is, empty if it was never filled.
		if (this.metaRows == null) {
			return;
		}

		this.list.clear();
		this.rowViewIndexMap.clear();

		// type is the meta row's index in the collection, the same index used for rowList and for
		// GridRow.type.
		for (int type = 0; type < this.metaRows.size(); type++) {
			MetaGridRow row = this.metaRows.get(type);
			switch (row.getRowType()) {
			case RowType.Fix:// fixed row
				this.list.add(new Info(type, null));
				break;
			case RowType.Group:// group row
				if (row.isGroupHead()) {
					// A head directly above a detail row is emitted once per group by sortDetail,
					// so it is skipped here.
					if (!(type + 1 < this.metaRows.size() && this.metaRows.get(type + 1).getRowType() == RowType.Detail)) {// detail grouprow均放在detail下面, 所以无需显示!
						this.list.add(new Info(type, null));
					}
				} else if (row.isGroupTail()) {
					// Likewise, a tail directly below a detail row comes from sortDetail.
					if (!(type != 0 && this.metaRows.get(type - 1).getRowType() == RowType.Detail)) {// detail grouprow均放在detail下面, 所以无需显示!
						this.list.add(new Info(type, null));
					}
				}
				break;
			case RowType.Detail:// detail row
				int size = ((IListComponent) this.rowList[type]).size();
				// An empty detail row adds nothing, and because its adjacent head and tail were
				// skipped above, they do not appear either.
				if (size > 0) {
					// Any group row directly above, head or tail, makes this detail grouped by
					// that row's group column keys.
					if (type > 0 && this.metaRows.get(type - 1).getRowType() == RowType.Group) {// detail row
						boolean hasTail = type + 1 < this.metaRows.size() && this.metaRows.get(type + 1).getRowType() == RowType.Group && this.metaRows.get(type + 1).isGroupTail();
						sortDetail(size, type, hasTail);
					} else {// common row
						// Otherwise each data row gets one entry in data order, and its position
						// is recorded for reverse lookup.
						SparseIntArray rowIndexMap = this.getRowIndexMap(type);
						for (int i = 0; i < size; i++) {
							this.list.add(new Info(type, i));
							rowIndexMap.put(i, this.list.size() - 1);
						}
					}
				}
				break;
			}
		}
		if (this.hasFootLoading) {
			this.list.add(new Info(-4, null));
		}
	}

	/**
	 * Groups the detail rows by their group column values; the LinkedHashMap keeps groups in order
	 * of first appearance. Then, for each group, it emits the head, the group's detail rows and
	 * the tail. Example: four rows with values A, B, A, B become head A(0), row 0, row 2, tail
	 * A(0), head B(1), row 1, row 3, tail B(1), taking the next eight positions. Each head and
	 * tail is keyed by the first data row of its group.
	 */
	private void sortDetail(int len, int type, boolean hasTail) {
		if (this.metaRows == null) {
			return;
		}

		String[] cols = metaRows.get(type - 1).getGroupColumnKeys().split(",");
		IListComponent comp = (IListComponent) this.rowList[type];
		LinkedHashMap<Object, Pair<Integer, ArrayList<Info>>> map = new LinkedHashMap<>();// group column values -> first row index of the group + its detail infos
		for (int i = 0; i < len; i++) {
			// Rows share a group when these values are equal as map keys.
			Object detailValue = ListViewHelper.newColumnValues(comp, i, cols);
			Pair<Integer, ArrayList<Info>> pair = map.get(detailValue);
			if (pair == null) {
				pair = new Pair<>(i, new ArrayList<Info>());
				map.put(detailValue, pair);
			}
			pair.second.add(new Info(type, i));
			IRowInfo rowInfo = comp.getRowInfo(i);
			// Each row records the data index of its group's first row, the same index its head
			// and tail are keyed by.
			rowInfo.setFirstRowInGroup(pair.first);
		}

		for (Map.Entry<Object, Pair<Integer, ArrayList<Info>>> entry : map.entrySet()) {
			Pair<Integer, ArrayList<Info>> pair = entry.getValue();
			// Read before the add, so it is the head's position.
			int curIndex = this.list.size();
			this.list.add(new Info(type - 1, pair.first));// head => indexed by the group's first row
			this.getRowIndexMap(type - 1).put(pair.first, curIndex);
			SparseIntArray rowIndexMap = this.getRowIndexMap(type);
			for (Info item : pair.second) {
				this.list.add(item);
				curIndex = this.list.size() - 1;
				if (item.index != null) {
					rowIndexMap.put(item.index, curIndex);
				}
			}
			if (hasTail) {
				this.list.add(new Info(type + 1, pair.first));// tail => indexed by the group's first row
				curIndex = this.list.size() - 1;
				this.getRowIndexMap(type + 1).put(pair.first, curIndex);
			}
		}
	}

	/**
	 * Creates the per-type map on first use, so callers can always put into it.
	 */
	private SparseIntArray getRowIndexMap(int type) {
		SparseIntArray rowIndexMap = this.rowViewIndexMap.get(type);
		if (rowIndexMap == null) {
			this.rowViewIndexMap.append(type, rowIndexMap = new SparseIntArray());
		}
		return rowIndexMap;
	}
}
