/*
 * Maps positions in the table's flat list to a row type and data index, and maps data indexes back
 * to positions. notifyDataChange rebuilds the list by walking the meta rows in order: visible fix
 * rows appear once, and detail rows appear as prompt-image placeholders, as plain data rows, or,
 * through sortDetail, grouped by the preceding group row's column keys with heads, details and
 * tails interleaved. Alongside the list it fills a per-type map from data index to position and,
 * if requested at construction, a map from position to group-head position and a list of group
 * first indexes. Collapsed groups are kept by first detail index; hide and show rebuild the list,
 * while the insert and delete notifiers only shift the stored indexes.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.tableview;

import android.util.Pair;
import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.def.PageLoadType;
import com.vellelia.yeslibrary.common.def.TableViewRowType;
import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableRow;
import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableRowCollection;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.IRowInfo;
import com.vellelia.yeslibrary.ui.form.internal.component.list.IRowIndexMap;
import com.vellelia.yeslibrary.ui.form.internal.component.list.ListViewHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

class TableViewIndexMap implements IRowIndexMap {
	/**
	 * Prompt-image entries get type PROMPT_IMAGE_START_TYPE + type, a negative number; for type 3
	 * that is -9997.
	 */
	private static final int PROMPT_IMAGE_START_TYPE = -10000;
	private final MetaTableRowCollection metaRows;
	/**
	 * Row components indexed by meta type, so rowList[type] belongs to metaRows.get(type).
	 */
	private final IComponent[] rowList;
	private final ArrayList<IRowIndexMap.Info> list;
	/**
	 * For each type, maps a data row index to its position in list.
	 */
	private final SparseArray<SparseIntArray> rowViewIndexMap;

	/**
	 * List position to the position of its group head; null unless needGroupPosition was set, in
	 * which case getGroupPosition throws.
	 */
	@Nullable
	private final SparseIntArray groupRowMap;
	/**
	 * First detail index of each visible indicator group, in list order; null unless
	 * needGroupIndexList was set.
	 */
	@Nullable
	private final ArrayList<Integer> groupIndexList;
	/**
	 * Per group-row type, the first detail indexes of collapsed groups; created lazily on the
	 * first hide.
	 */
	@Nullable
	private SparseArray<HashSet<Integer>> groupDetailHiddenMap;

	TableViewIndexMap(@Nullable MetaTableRowCollection metaRows, IComponent[] rowList, boolean needGroupPosition, boolean needGroupIndexList) {
		this.metaRows = metaRows;
		this.rowList = rowList;
		list = new ArrayList<>();
		rowViewIndexMap = new SparseArray<>();
		groupRowMap = needGroupPosition ? new SparseIntArray() : null;
		groupIndexList = needGroupIndexList ? new ArrayList<Integer>() : null;
	}


	@Override
	public int size() {
		return list.size();
	}

	@Override
	public Integer getRowIndex(int position) {
		return list.get(position).index;
	}

	@Override
	public int getRowType(int position) {
		return list.get(position).type;
	}

	/**
	 * Undoes the prompt-image offset: -9997 + 10000 gives 3, while non-negative types come back
	 * unchanged.
	 */
	int getAbsRowType(int type) {
		if (type < 0) {
			type += -PROMPT_IMAGE_START_TYPE;
		}
		return type;
	}

	@Override
	public int getViewRowIndex(IListComponent listComponent, int dataRowIndex) {
		if (!(listComponent instanceof TableViewRow)) {
			throw new UnsupportedOperationException();
		}
		// A type that was never mapped falls back to an empty array, whose lookup yields 0.
		return rowViewIndexMap.get(((TableViewRow) listComponent).type, new SparseIntArray()).get(dataRowIndex);
	}

	@Override
	public void notifyDataChange() {
		// Without meta rows nothing is cleared or rebuilt.
		if (metaRows == null) {
			return;
		}
		// 清空表数据
		list.clear();
		rowViewIndexMap.clear();
		if (groupRowMap != null) {
			groupRowMap.clear();
		}
		if (groupIndexList != null) {
			groupIndexList.clear();
		}
		// Types follow meta order. Fix is listed once when visible. Group rows before a detail
		// row and GroupTail rows after it are listed only through sortDetail.
		int rowSize = metaRows.size();
		for (int type = 0; type < rowSize; type++) {
			MetaTableRow row = metaRows.get(type);
			switch (row.getRowType()) {
				case TableViewRowType.Fix: {
					if (rowList[type].isVisible()) {
						list.add(new IRowIndexMap.Info(type, null));
					}
					break;
				}
				case TableViewRowType.Detail: {
					TableViewDetailRow detailRow = (TableViewDetailRow) rowList[type];
					boolean detailRowVisible = detailRow.isVisible();
					// A prompt image replaces the data only while the detail row is visible; a
					// hidden detail row with a prompt image takes the data path below.
					if (detailRow.promptImage != null && detailRowVisible) {
						SparseIntArray rowIndexMap = getRowIndexMap(type);
						for (int i = 0; i < row.getPromptRowCount(); i++) {
							// Here i counts placeholders from 0 to getPromptRowCount - 1 and does
							// not refer to a data row.
							list.add(new IRowIndexMap.Info(PROMPT_IMAGE_START_TYPE + type, i));
							rowIndexMap.put(i, list.size() - 1);
						}
					} else {
						int size = detailRow.size();
						if (size > 0) {
							// A detail row that follows a Group row is grouped. The grouping runs
							// even when the detail row is hidden, so group heads still show.
							if (type > 0 && metaRows.get(type - 1).getRowType() == TableViewRowType.Group) {
								// The last argument tells sortDetail whether a GroupTail row
								// directly follows the detail row.
								sortDetail(size, type, (type + 1 < metaRows.size() && metaRows.get(type + 1).getRowType() == TableViewRowType.GroupTail));
							} else if (detailRowVisible) {
								SparseIntArray rowIndexMap = getRowIndexMap(type);
								for (int i = 0; i < size; i++) {
									list.add(new IRowIndexMap.Info(type, i));
									rowIndexMap.put(i, list.size() - 1);
								}
								// A -4 entry is added after the data only when this is the last
								// meta row, page load type is DB and page row count is positive.
								if (row.getPageLoadType() == PageLoadType.DB && row.getPageRowCount() > 0 && type == rowSize - 1) {
									list.add(new IRowIndexMap.Info(-4, null));
								}
							}
						}
					}
					break;
				}
				default:
					break;
			}
		}
	}

	/**
	 * Returns the head position recorded for a list position, or null when none was recorded, with
	 * -1 as the missing-key default.
	 */
	@Nullable
	Integer getGroupPosition(int index) {
		if (groupRowMap == null) {
			throw new UnsupportedOperationException();
		}
		Integer ret = groupRowMap.get(index, -1);
		if (ret < 0) {
			ret = null;
		}
		return ret;
	}

	ArrayList<Integer> getGroupIndexList() {
		if (groupIndexList == null) {
			throw new UnsupportedOperationException();
		}
		return groupIndexList;
	}


	boolean isHideGroupDetail(int type, int index) {
		// 当前行是否被隐藏
		if (groupDetailHiddenMap != null) {
			HashSet<Integer> set = groupDetailHiddenMap.get(type);
			if (set != null) {
				return set.contains(index);
			}
		}
		return false;
	}

	/**
	 * Collapses the group whose first detail index is index under group type type. It rebuilds the
	 * list and returns true only if the group was not already hidden; a duplicate hide returns
	 * false and rebuilds nothing.
	 */
	boolean hideGroupDetail(int type, int index) {
		HashSet<Integer> set = null;
		if (groupDetailHiddenMap == null) {
			groupDetailHiddenMap = new SparseArray<>();
		} else {
			set = groupDetailHiddenMap.get(type);
		}
		if (set == null) {
			groupDetailHiddenMap.append(type, set = new HashSet<>());
		}
		if (set.add(index)) {
			notifyDataChange();
			return true;
		}
		return false;
	}

	/**
	 * Reverses hideGroupDetail, and returns false with no rebuild when the group was not hidden.
	 */
	boolean showGroupDetail(int type, int index) {
		HashSet<Integer> set;
		if (groupDetailHiddenMap != null) {
			set = groupDetailHiddenMap.get(type);
			if (set != null && set.remove(index)) {
				notifyDataChange();
				return true;
			}
		}
		return false;
	}

	/**
	 * Drops all collapse state without a rebuild, so the list keeps its collapsed entries until
	 * the next notifyDataChange.
	 */
	void showAllGroupDetail() {
		groupDetailHiddenMap = null;
	}

	/**
	 * Shifts hidden group indexes after a detail row is inserted at index, where type is the group
	 * row's type and rowList[type + 1] is its detail row. Indexes below index stay the same, and
	 * those at or above move up by one unless the shifted row has the same group values as the row
	 * at index, in which case index itself is recorded. Example: with hidden {1, 4} and an insert
	 * at 4, 1 stays and 4 becomes 5; if row 5 matches row 4 the result is {1, 4}, otherwise {1,
	 * 5}.
	 */
	void notifyInsertGroupRow(int type, int index) {
		if (groupDetailHiddenMap != null && metaRows != null) {
			HashSet<Integer> set = groupDetailHiddenMap.get(type);
			if (set != null) {
				MetaTableRow groupRow = metaRows.get(type);
				String[] cols = groupRow.getGroupColumnKeys().split(",");
				IListComponent detailListComp = (IListComponent) rowList[type + 1];
				Object indexValue = ListViewHelper.newColumnValues(detailListComp, index, cols);
				Object integerValue;
				int newInteger;
				// The set is copied to an array first because it is cleared and refilled inside
				// the loop.
				Integer[] array = new Integer[set.size()];
				set.toArray(array);
				set.clear();
				for (Integer integer : array) {
					if (integer < index) {
						set.add(integer);
					} else if (integer >= index) {
						newInteger = integer + 1;
						integerValue = ListViewHelper.newColumnValues(detailListComp, newInteger, cols);
						if (ComponentHelper.isEqu(indexValue, integerValue)) {
							set.add(index);
						} else {
							set.add(newInteger);
						}
					}
				}
			}
		}
	}

	/**
	 * Shifts hidden indexes after a detail row is deleted at index, and indexes above it drop by
	 * one. If index was itself a hidden group's first row, the next later row with the same group
	 * values takes over and stays hidden at its shifted position i - 1; when no such row exists,
	 * the group leaves the set. Example: with hidden {3}, size 6 and a delete at 3, a match at row
	 * 5 stores 4. The row at index is read and counted in size as things stand at the time of the
	 * call.
	 */
	void notifyDeleteGroupRow(int type, int index) {
		if (groupDetailHiddenMap != null && metaRows != null) {
			HashSet<Integer> set = groupDetailHiddenMap.get(type);
			if (set != null) {
				Integer[] array = new Integer[set.size()];
				set.toArray(array);
				set.clear();
				for (Integer integer : array) {
					if (integer < index) {
						set.add(integer);
					} else if (integer > index) {
						set.add(integer - 1);
					} else {
						IListComponent detailListComp = (IListComponent) rowList[type + 1];
						// 如果验证的是最后一条记录阿
						// 那么一定没有分组
						if (integer < detailListComp.size() - 1) {
							MetaTableRow groupRow = metaRows.get(type);
							String[] cols = groupRow.getGroupColumnKeys().split(",");
							Object indexValue = ListViewHelper.newColumnValues(detailListComp, index, cols);
							Object integerValue;
							for (int i = integer + 1, size = detailListComp.size(); i < size; i++) {
								integerValue = ListViewHelper.newColumnValues(detailListComp, i, cols);
								if (ComponentHelper.isEqu(indexValue, integerValue)) {
									set.add(i - 1);
									break;
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Makes two passes. The first groups detail indexes by the values of the group row's
	 * comma-separated column keys and records each row's group first index in its row info. The
	 * second pass, for each group, emits the head if the group row is visible, then the details
	 * and tail unless the group is collapsed.
	 */
	private void sortDetail(int len, int type, boolean hasTail) {
		if (metaRows == null) {
			return;
		}
		TableViewGroupRow groupRow = (TableViewGroupRow) rowList[type - 1];
		TableViewGroupRow groupTailRow = hasTail ? (TableViewGroupRow) rowList[type + 1] : null;
		MetaTableRow metaGroupRow = metaRows.get(type - 1);
		String[] cols = metaGroupRow.getGroupColumnKeys().split(",");
		Pair<Integer, ArrayList<IRowIndexMap.Info>> pair;
		TableViewDetailRow detailRow = (TableViewDetailRow) rowList[type];
		Object detailValue;
		// LinkedHashMap keeps groups in order of first appearance, and grouping depends on the
		// equals and hashCode of the keys from newColumnValues. Example: values A, B, A give A:[0,
		// 2] and B:[1].
		LinkedHashMap<Object, Pair<Integer, ArrayList<IRowIndexMap.Info>>> map = new LinkedHashMap<>();
		for (int i = 0; i < len; i++) {
			detailValue = ListViewHelper.newColumnValues(detailRow, i, cols);
			pair = map.get(detailValue);
			if (pair == null) {
				pair = new Pair<>(i, new ArrayList<IRowIndexMap.Info>());
				map.put(detailValue, pair);
			}
			pair.second.add(new IRowIndexMap.Info(type, i));
			IRowInfo rowInfo = detailRow.getRowInfo(i);
			// In the example, rows 0 and 2 get first row 0 and row 1 gets 1.
			rowInfo.setFirstRowInGroup(pair.first);
		}
		int curIndex;
		SparseIntArray rowIndexMap;
		HashSet<Integer> set;
		boolean detailRowVisible = detailRow.isVisible();
		boolean groupRowVisible = groupRow.isVisible();
		boolean groupTailRowVisible = hasTail && groupTailRow.isVisible();
		// Head positions are recorded only when the map exists, the group meta's isHoverHead is
		// set and heads are visible.
		boolean needUpdateGroupRowMap = groupRowMap != null && metaGroupRow.isHoverHead() && groupRowVisible;
		boolean needUpdateGroupIndexList = groupIndexList != null && metaGroupRow.isIndicator() && groupRowVisible;
		for (Map.Entry<Object, Pair<Integer, ArrayList<IRowIndexMap.Info>>> entry : map.entrySet()) {
			pair = entry.getValue();
			int groupIndex = list.size();                   // 获取当前位置
			if (groupRowVisible) {
				// A head's index is its group's first detail index, so group A in the example
				// gives the entry (type - 1, 0).
				list.add(new IRowIndexMap.Info(type - 1, pair.first));
				getRowIndexMap(type - 1).put(pair.first, groupIndex);

				// 判断当前分组头是否需要悬浮
				if (needUpdateGroupRowMap) {
					// A head maps to itself, while its details and tail map to the head's
					// position.
					groupRowMap.append(groupIndex, groupIndex);
				}
				// 判断当前分组是否需要加入指示列表
				if (needUpdateGroupIndexList) {
					groupIndexList.add(pair.first);
				}
			}
			// Collapsed groups are looked up under the group row's type, type - 1, by first detail
			// index; a collapsed group shows only its head.
			if (groupDetailHiddenMap == null || (set = groupDetailHiddenMap.get(type - 1)) == null || !set.contains(pair.first)) {
				if (detailRowVisible) {
					rowIndexMap = getRowIndexMap(type);
					for (IRowIndexMap.Info info : pair.second) {
						list.add(info);
						curIndex = list.size() - 1;
						if (info.index != null) {
							rowIndexMap.put(info.index, curIndex);
						}
						if (needUpdateGroupRowMap) {
							groupRowMap.append(curIndex, groupIndex);
						}
					}
				}
				if (groupTailRowVisible) {
					// The tail also takes the group's first detail index as its index.
					list.add(new IRowIndexMap.Info(type + 1, pair.first));
					curIndex = list.size() - 1;
					getRowIndexMap(type + 1).put(pair.first, curIndex);
					if (needUpdateGroupRowMap) {
						groupRowMap.append(curIndex, groupIndex);
					}
				}
			}
		}
	}

	/**
	 * Returns the index map for a type, creating and storing an empty one on first use.
	 */
	private SparseIntArray getRowIndexMap(int type) {
		SparseIntArray rowIndexMap = rowViewIndexMap.get(type);
		if (rowIndexMap == null) {
			rowViewIndexMap.append(type, rowIndexMap = new SparseIntArray());
		}
		return rowIndexMap;
	}
}
