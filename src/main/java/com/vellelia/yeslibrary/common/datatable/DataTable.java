package com.vellelia.yeslibrary.common.datatable;

import com.vellelia.yeslibrary.common.datatable.filter.FilterEval;
import com.vellelia.yeslibrary.common.datatable.struct.IDataTable;
import com.vellelia.yeslibrary.common.datatable.struct.RowState;
import com.vellelia.yeslibrary.common.json.JSONHelper;
import com.vellelia.yeslibrary.common.json.JSONSerializable;
import com.vellelia.yeslibrary.common.datatable.struct.SortCriteria;
import com.vellelia.yeslibrary.common.struct.dataType.DataTypeAction;
import com.vellelia.yeslibrary.common.util.TypeConvertor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONException;

/**
 * Rows over one DataTableMetaData with a cursor. allRows holds every row in insertion order,
 * deleted ones included; the visible rows (what size, indexes, positions and navigation see) are
 * allRows without deleted rows (unless showDeleted), without rows the filter rejects, in sort
 * order when a sort is set. The cursor is a position in the visible rows: -1 is before the first
 * row, size() after the last.
 */
public class DataTable implements IDataTable<Row>, JSONSerializable {

	private String key = null;

	private DataTableMetaData metaData = new DataTableMetaData();

	private ArrayList<Row> allRows = new ArrayList<Row>();

	private ArrayList<Row> rows = new ArrayList<Row>();

	private int pos = -1;

	private int bookmarkSeed = 0;

	private boolean showDeleted = false;

	private SortCriteria[] sortCriteria = null;

	private FilterEval filterEval = null;

	public DataTable() {
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public DataTableMetaData getMetaData() {
		return metaData;
	}

	/**
	 * Columns are added before rows: existing rows do not grow.
	 */
	public void addColumn(ColumnInfo column) {
		metaData.addColumn(column);
	}

	/**
	 * Bookmarks count up from 0 and are never reused within a table.
	 */
	public int applyNewBookMark() {
		return bookmarkSeed++;
	}

	// ---------------------------------------------------------------- visible rows

	private boolean isVisible(Row row) throws Exception {
		if (!showDeleted && row.isDeleted()) {
			return false;
		}
		return filterEval == null || !filterEval.needCheck() || filterEval.filterCheck(row);
	}

	/**
	 * Rebuilds the visible rows from allRows; the cursor stays on the same row when it is still
	 * visible, and goes before the first row otherwise.
	 */
	private void rebuild() {
		Row current = currentRow();
		ArrayList<Row> list = new ArrayList<Row>();
		try {
			if (filterEval != null) {
				filterEval.init(this);
			}
			for (Row row : allRows) {
				if (isVisible(row)) {
					list.add(row);
				}
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		if (sortCriteria != null && sortCriteria.length > 0) {
			Collections.sort(list, newComparator());
		}
		rows = list;
		pos = current == null ? -1 : rows.indexOf(current);
	}

	private Comparator<Row> newComparator() {
		final int count = sortCriteria.length;
		final int[] indexes = new int[count];
		final DataTypeAction[] actions = new DataTypeAction[count];
		final boolean[] ascending = new boolean[count];
		for (int i = 0; i < count; i++) {
			ColumnInfo column = metaData.getColumnInfo(sortCriteria[i].getColumnKey());
			indexes[i] = column.getColumnIndex();
			actions[i] = column.getDataTypeAction();
			actions[i].sortCheck();
			ascending[i] = sortCriteria[i].isAscending();
		}
		return new Comparator<Row>() {
			@Override
			public int compare(Row r1, Row r2) {
				for (int i = 0; i < count; i++) {
					int result = actions[i].compare(r1.getObject(indexes[i]), r2.getObject(indexes[i]));
					if (result != 0) {
						return ascending[i] ? result : -result;
					}
				}
				return 0;
			}
		};
	}

	private Row currentRow() {
		return pos >= 0 && pos < rows.size() ? rows.get(pos) : null;
	}

	/**
	 * The row under the cursor; throws when the cursor is before the first or after the last row.
	 */
	private Row row() {
		return rows.get(pos);
	}

	@Override
	public int size() {
		return rows.size();
	}

	@Override
	public Row getRowByIndex(int index) {
		return rows.get(index);
	}

	public void setShowDeleted(boolean showDeleted) {
		this.showDeleted = showDeleted;
		rebuild();
	}

	public void setFilterEval(FilterEval filterEval) {
		this.filterEval = filterEval;
	}

	/**
	 * Applies the deleted-row rule and the filter again, e.g. after row states were set directly.
	 */
	public void filter() {
		rebuild();
	}

	public void setSort(SortCriteria[] sortCriteria) {
		this.sortCriteria = sortCriteria;
	}

	public void setSort(String columnKey, boolean ascending) {
		this.sortCriteria = new SortCriteria[] { new SortCriteria(columnKey, ascending) };
	}

	/**
	 * Orders the visible rows by the sort criteria (stable, so equal rows keep their order); with
	 * no criteria they go back to insertion order. The cursor stays on its row.
	 */
	public void sort() {
		rebuild();
	}

	// ---------------------------------------------------------------- cursor

	public boolean first() {
		pos = rows.isEmpty() ? -1 : 0;
		return pos == 0;
	}

	public void beforeFirst() {
		pos = -1;
	}

	public boolean next() {
		if (pos < rows.size()) {
			pos++;
		}
		return pos < rows.size();
	}

	public boolean previous() {
		if (pos >= 0) {
			pos--;
		}
		return pos >= 0;
	}

	public boolean isAfterLast() {
		return pos >= rows.size();
	}

	public int getPos() {
		return pos;
	}

	public void setPos(int pos) {
		this.pos = pos;
	}

	public int getBookmark() {
		return row().getBookmark();
	}

	public int getBookmark(int rowIndex) {
		return rows.get(rowIndex).getBookmark();
	}

	/**
	 * Moves the cursor to the visible row with this bookmark; before the first row when there is
	 * none.
	 */
	public void setBookmark(int bookmark) {
		pos = -1;
		for (int i = 0; i < rows.size(); i++) {
			if (rows.get(i).getBookmark() == bookmark) {
				pos = i;
				break;
			}
		}
	}

	public int getParentBookmark() {
		return row().getParentBookmark();
	}

	public void setParentBookmark(int parentBookmark) {
		row().setParentBookmark(parentBookmark);
	}

	public int getState() {
		return row().getState();
	}

	public int getState(int rowIndex) {
		return rows.get(rowIndex).getState();
	}

	public void setState(int state) {
		row().setState(state);
	}

	/**
	 * The rows are all in memory, so there is nothing to release.
	 */
	public void close() {
	}

	// ---------------------------------------------------------------- rows

	/**
	 * Adds a NEW row after the last row and moves the cursor to it; returns its position.
	 */
	public int append() {
		Row row = new Row(this);
		allRows.add(row);
		rows.add(row);
		pos = rows.size() - 1;
		return pos;
	}

	/**
	 * Adds a NEW row at visible position index (an index outside 0..size() appends) and moves the
	 * cursor to it; returns its position.
	 */
	public int insert(int index) {
		if (index < 0 || index >= rows.size()) {
			return append();
		}
		Row row = new Row(this);
		allRows.add(allRows.indexOf(rows.get(index)), row);
		rows.add(index, row);
		pos = index;
		return pos;
	}

	/**
	 * Deletes the row under the cursor: a NEW row goes away unless the local store holds it (it
	 * carries the local info "_id"), any other is marked DELETED (and stays visible only with
	 * showDeleted). A row that leaves the visible rows moves the cursor to the row before, and a
	 * row that stays keeps the cursor on it, so next() reaches the row that followed.
	 */
	public void delete() {
		Row row = row();
		if (!markDeleted(row)) {
			allRows.remove(row);
			rows.remove(pos);
		} else {
			if (!showDeleted) {
				rows.remove(pos);
			} else {
				return;
			}
		}
		pos--;
	}

	/**
	 * Deletes every row as delete() does; the cursor goes before the first row.
	 */
	public void deleteAll() {
		Iterator<Row> it = allRows.iterator();
		while (it.hasNext()) {
			Row row = it.next();
			if (!markDeleted(row)) {
				it.remove();
			}
		}
		pos = -1;
		rebuild();
	}

	/**
	 * Marks the row DELETED and returns true, or returns false for a NEW row to be dropped. A NEW
	 * row that the local store holds is kept as DELETED, so that the local save removes it there.
	 */
	private static boolean markDeleted(Row row) {
		if (!row.isNew()) {
			row.setDeleted();
		} else if (row.getLocalInfo("_id") != null) {
			row.setState(RowState.DELETED);
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Drops every row without keeping any as deleted; the columns stay.
	 */
	public void clear() {
		allRows.clear();
		rows.clear();
		pos = -1;
	}

	/**
	 * Accepts the changes: deleted rows go away, every other row becomes NORMAL.
	 */
	public void batchUpdate() {
		Iterator<Row> it = allRows.iterator();
		while (it.hasNext()) {
			Row row = it.next();
			if (row.isDeleted()) {
				it.remove();
			} else {
				row.stateUpdate();
			}
		}
		rebuild();
	}

	/**
	 * Makes every row NEW, as data to be saved again; deleted rows go away.
	 */
	public void setNew() {
		Iterator<Row> it = allRows.iterator();
		while (it.hasNext()) {
			Row row = it.next();
			if (row.isDeleted()) {
				it.remove();
			} else {
				row.removeOriginalData();
				row.setState(RowState.NEW);
			}
		}
		rebuild();
	}

	// ---------------------------------------------------------------- values

	public Object getObject(int columnIndex) {
		return row().getObject(columnIndex);
	}

	public Object getObject(String columnKey) {
		return row().getObject(metaData.findColumnIndexByKey(columnKey));
	}

	public Object getObject(int rowIndex, int columnIndex) {
		return rows.get(rowIndex).getObject(columnIndex);
	}

	public Object getObject(int rowIndex, String columnKey) {
		return rows.get(rowIndex).getObject(metaData.findColumnIndexByKey(columnKey));
	}

	public Object getOriginalObject(int columnIndex) {
		return row().getOriginalObject(columnIndex);
	}

	public void setObject(int columnIndex, Object value) {
		row().setObject(columnIndex, value);
	}

	public void setObject(String columnKey, Object value) {
		row().setObject(metaData.findColumnIndexByKey(columnKey), value);
	}

	/**
	 * With changeState false a NORMAL row keeps its state.
	 */
	public void setObject(String columnKey, Object value, boolean changeState) {
		row().setObject(metaData.findColumnIndexByKey(columnKey), value, changeState);
	}

	public void setObject(int rowIndex, int columnIndex, Object value) {
		rows.get(rowIndex).setObject(columnIndex, value);
	}

	public Integer getInt(int columnIndex) {
		return TypeConvertor.toInteger(getObject(columnIndex));
	}

	public Integer getInt(String columnKey) {
		return TypeConvertor.toInteger(getObject(columnKey));
	}

	public Integer getInt(int rowIndex, String columnKey) {
		return TypeConvertor.toInteger(getObject(rowIndex, columnKey));
	}

	public Long getLong(int columnIndex) {
		return TypeConvertor.toLong(getObject(columnIndex));
	}

	public Long getLong(String columnKey) {
		return TypeConvertor.toLong(getObject(columnKey));
	}

	public Long getLong(int rowIndex, String columnKey) {
		return TypeConvertor.toLong(getObject(rowIndex, columnKey));
	}

	public String getString(int columnIndex) {
		return TypeConvertor.toString(getObject(columnIndex));
	}

	public String getString(String columnKey) {
		return TypeConvertor.toString(getObject(columnKey));
	}

	public String getString(int rowIndex, String columnKey) {
		return TypeConvertor.toString(getObject(rowIndex, columnKey));
	}

	public void setInt(int columnIndex, Integer value) {
		setObject(columnIndex, value);
	}

	public void setInt(String columnKey, Integer value) {
		setObject(columnKey, value);
	}

	public void setLong(String columnKey, Long value) {
		setObject(columnKey, value);
	}

	public void setString(String columnKey, String value) {
		setObject(columnKey, value);
	}

	public Object getLocalInfo(String key) {
		return row().getLocalInfo(key);
	}

	public Object getLocalInfo(int rowIndex, String key) {
		return rows.get(rowIndex).getLocalInfo(key);
	}

	public void putLocalInfo(String key, Object value) {
		row().putLocalInfo(key, value);
	}

	// ---------------------------------------------------------------- copy and JSON

	/**
	 * A copy with its own columns and rows (values cloned by column type), at the same position.
	 */
	public DataTable deepClone() {
		DataTable clone = new DataTable();
		clone.key = this.key;
		clone.metaData = this.metaData.deepClone();
		clone.showDeleted = this.showDeleted;
		clone.sortCriteria = this.sortCriteria;
		clone.filterEval = this.filterEval;
		for (Row row : allRows) {
			clone.allRows.add(row.deepClone(clone));
		}
		clone.bookmarkSeed = this.bookmarkSeed;
		for (Row row : rows) {
			clone.rows.add(clone.allRows.get(allRows.indexOf(row)));
		}
		clone.pos = this.pos;
		return clone;
	}

	/**
	 * {"key", "columns": [column...], "all_data_rows": [row...] (deleted rows included),
	 * "bookmark_seed"}.
	 */
	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject jsonObj = new JSONObject();
		JSONHelper.writeToJSON(jsonObj, "key", this.key, "");
		JSONArray columns = new JSONArray();
		for (int i = 0; i < metaData.getColumnCount(); i++) {
			columns.put(metaData.getColumnInfo(i).toJSON());
		}
		jsonObj.put("columns", columns);
		JSONArray rowArray = new JSONArray();
		for (Row row : allRows) {
			rowArray.put(row.toJSON());
		}
		jsonObj.put("all_data_rows", rowArray);
		jsonObj.put("bookmark_seed", bookmarkSeed);
		return jsonObj;
	}

	/**
	 * Replaces columns and rows with those of the JSON form written by toJSON; the cursor goes
	 * before the first row.
	 */
	@Override
	public void fromJSON(JSONObject jsonObj) throws Exception {
		this.key = JSONHelper.readFromJSON(jsonObj, "key", (String) null);
		this.metaData = new DataTableMetaData();
		this.allRows = new ArrayList<Row>();
		JSONArray columns = jsonObj.optJSONArray("columns");
		if (columns != null) {
			for (int i = 0; i < columns.length(); i++) {
				ColumnInfo column = new ColumnInfo();
				column.fromJSON(columns.getJSONObject(i));
				metaData.addColumn(column);
			}
		}
		int seed = 0;
		JSONArray rowArray = jsonObj.optJSONArray("all_data_rows");
		if (rowArray != null) {
			for (int i = 0; i < rowArray.length(); i++) {
				Row row = new Row(this, rowArray.getJSONObject(i));
				allRows.add(row);
				seed = Math.max(seed, row.getBookmark() + 1);
			}
		}
		this.bookmarkSeed = Math.max(seed, JSONHelper.readFromJSON(jsonObj, "bookmark_seed", 0));
		this.pos = -1;
		rebuild();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		appendString(sb, true);
		return sb.toString();
	}

	/**
	 * An XML-like dump: a DataTable element with one Row line per row, all rows or only the
	 * visible ones.
	 */
	public void appendString(StringBuilder sb, boolean allRows) {
		sb.append("<DataTable Key=\"").append(key).append("\">\n");
		for (Row row : allRows ? this.allRows : this.rows) {
			row.appendString(sb);
		}
		sb.append("</DataTable>\n");
	}
}
