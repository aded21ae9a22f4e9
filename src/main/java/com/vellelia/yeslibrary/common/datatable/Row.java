/*
 * A single row of a DataTable. It holds one value per column in the table's metadata, plus an
 * optional snapshot of the original values. The snapshot is taken when a NORMAL row is first
 * edited through setObject, which also marks the row MODIFIED. stateUpdate returns the row to
 * NORMAL and drops the snapshot. Conversion, cloning and stream encoding of each value go through
 * that column's data type action. The row is rebuilt from toJSON output by the JSON constructor,
 * and from writeExternal output by readExternal. It also carries a table-assigned bookmark, a
 * parent bookmark and a local key-value map.
 */
package com.vellelia.yeslibrary.common.datatable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.datatable.filter.FilterRow;
import com.vellelia.yeslibrary.common.datatable.struct.IRow;
import com.vellelia.yeslibrary.common.datatable.struct.RowState;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.json.JSONHelper;
import com.vellelia.yeslibrary.common.struct.exception.StructException;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Row extends IRow implements Externalizable, FilterRow {

	/**
	 * The owning table. Metadata is fetched through it on every call, so each column index used
	 * here must exist in its current column list.
	 */
	private DataTable dataTable = null;

	/**
	 * Stays -1 unless assigned. The first constructor takes a value from the table; the JSON path
	 * reads it. writeExternal does not write it, so a row rebuilt from a stream keeps -1.
	 */
	private int bookmark = -1;

	private int parentBookmark = -1;

	/**
	 * Current values, indexed by column position in the table metadata.
	 */
	private Object[] dataList = null;

	/**
	 * Null means no snapshot exists, and getOriginalObject then falls back to the current values.
	 */
	private Object[] originalDataList = null;

	/**
	 * Creates a NEW row with all values null and a fresh bookmark from the table.
	 */
	public Row(DataTable dataTable) {
		this.dataTable = dataTable;
		int size = this.getMetaData().getColumnCount();
		this.dataList = new Object[size];
		this.rowState = RowState.NEW;
		this.bookmark = dataTable.applyNewBookMark();

	}

	/**
	 * Leaves the state at IRow's default NORMAL and the bookmark at -1. The boolean argument is
	 * never read.
	 */
	public Row(DataTable dataTable,boolean Normal) {
		this.dataTable = dataTable;
		int size = this.getMetaData().getColumnCount();
		this.dataList = new Object[size];

	}

	/**
	 * Missing state or bookmark keys fall back to NORMAL, -1 and -1. The "data" array must hold
	 * exactly one entry per column, or COLUMN_ERROR is thrown. Each entry is converted by its
	 * column's fromJSON.
	 */
	public Row(DataTable dataTable, JSONObject jsonObj) throws StructException, JSONException {
		this.dataTable = dataTable;
		this.rowState = JSONHelper.readFromJSON(jsonObj, "row_state", RowState.NORMAL);
		this.bookmark = JSONHelper.readFromJSON(jsonObj, "row_bookmark", -1);
		this.parentBookmark = JSONHelper.readFromJSON(jsonObj, "row_parent_bookmark", -1);

		JSONArray dataArray = jsonObj.getJSONArray("data");
		int columnCount = this.getMetaData().getColumnCount();
		int dataLength = dataArray.length();
		if (columnCount != dataLength) {
			throw new StructException(StructException.COLUMN_ERROR, new ErrorInfo(R.string.ColumnError));
		}
		dataList = new Object[columnCount];
		for (int i = 0; i < dataLength; i++) {
			Object dataObj = dataArray.get(i);
			dataObj = this.getMetaData().getColumnInfo(i).getDataTypeAction().fromJSON(dataObj);
			dataList[i] = dataObj;
		}

		// The snapshot is optional but obeys the same length rule. For example, 3 columns with 2
		// original entries throws before anything is assigned to originalDataList.
		if (jsonObj.has("originaldata")) {
			JSONArray originalDataArray = jsonObj.getJSONArray("originaldata");
			if (columnCount != originalDataArray.length()) {
				throw new StructException(StructException.COLUMN_ERROR, new ErrorInfo(R.string.ColumnError));
			}
			originalDataList = new Object[columnCount];
			for (int i = 0; i < originalDataArray.length(); i++) {
				Object dataObj = originalDataArray.get(i);
				dataObj = this.getMetaData().getColumnInfo(i).getDataTypeAction().fromJSON(dataObj);
				originalDataList[i] = dataObj;
			}
		}
	}
	
	/**
	 * Sets the raw state with no validation and leaves any snapshot as it is.
	 */
	public void setState(int state)
	{
		this.rowState = state;
	}

	private DataTableMetaData getMetaData() {
		return this.dataTable.getMetaData();
	}

	/**
	 * The array must exist before readExternal runs, because readExternal fills slots in place and
	 * does not allocate dataList.
	 */
	public Row(DataTable dataTable, ObjectInput in) throws IOException, ClassNotFoundException {
		this.dataTable = dataTable;
		this.dataList = new Object[this.getMetaData().getColumnCount()];
		this.rowState = RowState.NORMAL;
		this.readExternal(in);
	}

	public Object getOriginalObject(int index) {
		if (this.originalDataList == null) {
			return this.dataList[index];
		}
		return this.originalDataList[index];
	}

	public void setObject(int index, Object value) {
		this.setObject(index, value, true);
	}

	/**
	 * DELETED rows, or any state outside the three listed, ignore the write silently. For a NORMAL
	 * row the snapshot is taken before the write. With changeState false the row stays NORMAL, so
	 * each later write retakes the snapshot. For example, col0=5 then setObject(0,7,false) gives
	 * original 5. A further setObject(0,9,false) makes the original 7.
	 */
	public void setObject(int index, Object value, boolean changeState) {
		if (this.rowState == RowState.NORMAL || this.rowState == RowState.NEW || this.rowState == RowState.MODIFIED) {
			if (this.rowState == RowState.NORMAL) {
				this.createOriginData();
				if (changeState) {
					rowState = RowState.MODIFIED;
				}
			}
			dataList[index] = value;
		}
	}

	public Object getObject(int index) {
		return dataList[index];
	}

	/**
	 * Accepts the current values as the new baseline by discarding the snapshot.
	 */
	public void stateUpdate() {
		this.rowState = RowState.NORMAL;
		this.originalDataList = null;
	}

	/**
	 * Replaces any existing snapshot, passing each current value through its column's
	 * getCloneValue.
	 */
	public void createOriginData() {
		DataTableMetaData metaData = this.getMetaData();
		int size = this.getMetaData().getColumnCount();
		originalDataList = new Object[size];
		for (int i = 0; i < size; i++) {
			originalDataList[i] = metaData.getColumnInfo(i).getDataTypeAction().getCloneValue(dataList[i]);
		}
	}

	/**
	 * The layout is state, value count, each value, a has-snapshot flag, then the snapshot values.
	 * Bookmarks and the local info map are not written. readExternal must read fields in this same
	 * order.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeInt(this.rowState);
		int size = dataList.length;
		out.writeInt(size);
		for (int i = 0; i < size; i++) {
			this.getMetaData().getColumnInfo(i).getDataTypeAction().writeExternalForColumnObject(dataList[i], out);
		}
		out.writeBoolean(this.originalDataList != null);
		if (this.originalDataList != null) {
			for (int i = 0; i < size; i++) {
				this.getMetaData().getColumnInfo(i).getDataTypeAction()
						.writeExternalForColumnObject(originalDataList[i], out);
			}
		}
	}

	/**
	 * The count from the stream indexes the existing dataList, so it must not exceed the current
	 * column count. Each column's type at index i must match the writer's.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		this.rowState = in.readInt();
		int size = in.readInt();
		DataTableMetaData metaData = this.getMetaData();
		for (int i = 0; i < size; i++) {
			dataList[i] = metaData.getColumnInfo(i).getDataTypeAction().readExternalForColumnObject(in);
		}
		boolean existoData = in.readBoolean();
		if (existoData) {
			originalDataList = new Object[size];
			for (int i = 0; i < size; i++) {
				originalDataList[i] = metaData.getColumnInfo(i).getDataTypeAction().readExternalForColumnObject(in);
			}
		}
	}

	/**
	 * Building the clone through the first constructor draws a new bookmark from cloneTable, which
	 * is then overwritten with this row's bookmark. Values are cloned using this row's metadata.
	 * The local info map is not copied.
	 */
	public Row deepClone(DataTable cloneTable) {
		Row clone = new Row(cloneTable);
		clone.rowState = this.rowState;
		clone.bookmark = this.bookmark;
		clone.parentBookmark = this.parentBookmark;
		DataTableMetaData metaData = this.getMetaData();
		int size = dataList.length;
		for (int i = 0; i < size; i++) {
			clone.dataList[i] = metaData.getColumnInfo(i).getDataTypeAction().getCloneValue(dataList[i]);
		}
		if (this.originalDataList != null) {
			clone.originalDataList = new Object[size];
			for (int i = 0; i < size; i++) {
				clone.originalDataList[i] = metaData.getColumnInfo(i).getDataTypeAction()
						.getCloneValue(originalDataList[i]);
			}
		}
		return clone;
	}

	/**
	 * The defaults NORMAL and -1 given here match the fallbacks used by the JSON constructor, so a
	 * round trip keeps state and bookmarks.
	 */
	public JSONObject toJSON() throws JSONException {
		JSONObject jsonObj = new JSONObject();
		JSONHelper.writeToJSON(jsonObj, "row_state", this.rowState, RowState.NORMAL);
		JSONHelper.writeToJSON(jsonObj, "row_bookmark", this.bookmark, -1);
		JSONHelper.writeToJSON(jsonObj, "row_parent_bookmark", this.parentBookmark, -1);
		JSONArray dataArray = new JSONArray();
		int size = dataList.length;
		for (int i = 0; i < size; i++) {
			Object data = dataList[i];
			dataArray.put(this.getMetaData().getColumnInfo(i).getDataTypeAction().toJSON(data));
		}
		jsonObj.put("data", dataArray);

		if (this.originalDataList != null) {
			JSONArray originalDataArray = new JSONArray();
			for (int i = 0; i < size; i++) {
				Object originalData = originalDataList[i];
				originalDataArray.put(this.getMetaData().getColumnInfo(i).getDataTypeAction().toJSON(originalData));
			}
			jsonObj.put("originaldata", originalDataArray);
		}
		return jsonObj;
	}

	public int getBookmark() {
		return this.bookmark;
	}

	public int getParentBookmark() {
		return this.parentBookmark;
	}

	public void setParentBookmark(int parentBookmark) {
		this.parentBookmark = parentBookmark;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		appendString(sb);
		return sb.toString();
	}

	/**
	 * Output looks like <Row BOOK_MARK="3" PARENT_BOOK_MARK="-1" ROW_STATE="NEW" key="text" />.
	 * Only current values are shown, never the snapshot.
	 */
	public void appendString(StringBuilder sb) {
		sb.append("<Row BOOK_MARK=\"").append(this.bookmark).append("\" PARENT_BOOK_MARK=\"").append(this.parentBookmark)
				.append("\" ROW_STATE=\"").append(RowState.parseString(this.rowState)).append("\" ");
		DataTableMetaData md = this.getMetaData();
		for (int i = 0; i < md.getColumnCount(); i++) {
			ColumnInfo ci = md.getColumnInfo(i);
			sb.append(ci.getColumnKey()).append("=\"");
			sb.append(ci.getDataTypeAction().toString(this.dataList[i]));
			sb.append("\" ");
		}
		sb.append("/>\n");
	}

	/**
	 * Drops the snapshot without changing the state, so a MODIFIED row stays MODIFIED.
	 */
	public void removeOriginalData() {
		this.originalDataList = null;
	}

	/**
	 * Returns the internal array itself. Writes through it bypass setObject, so no snapshot is
	 * taken and the state does not change.
	 */
	public Object[] getDataList() {
		return dataList;
	}

	/**
	 * An unknown key gives a negative index and raises COLUMN_ERROR instead of an array error.
	 */
	@Override
	public Object getObject(String columnKey) throws StructException {
		int col = this.dataTable.getMetaData().findColumnIndexByKey(columnKey);
		if (col < 0) {
			throw new StructException(StructException.COLUMN_ERROR, new ErrorInfo(R.string.ColumnError));
		}
		return this.getObject(col);
	}
	
	

	////////////////////////////////////////////////////////////////////
	//	Row对象附属信息
	/////////////////////////////////////////////////////////////////////
	private HashMap<String, Object> localDataMap = new HashMap<String, Object>();
	
	/**
	 * Per-row side data kept only in memory. It is not part of JSON output, the stream form or
	 * deepClone.
	 */
	public void putLocalInfo(String key,Object value){
		localDataMap.put(key, value);
	}
	public Object getLocalInfo(String key){
		return localDataMap.get(key);
	}
	
}
