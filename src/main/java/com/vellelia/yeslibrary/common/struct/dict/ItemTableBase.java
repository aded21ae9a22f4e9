/*
 * Holds a table of ItemRow objects with a table key, an item key and a table mode, and answers
 * field lookups across those rows. In head mode, getValue and impl_getValue read only the first
 * row. In any other mode they collect the field from every row into an array. The table can be
 * written to JSON and rebuilt with fromJSON, written through Java serialization with a fixed field
 * order, and deep-copied through clone.
 */
package com.vellelia.yeslibrary.common.struct.dict;

import com.vellelia.yeslibrary.common.def.TableMode;
import com.vellelia.yeslibrary.common.json.JSONHelper;
import com.vellelia.yeslibrary.common.json.SerializationException;
import com.vellelia.yeslibrary.common.struct.exception.StructException;
import com.vellelia.yeslibrary.common.util.LogUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Table of ItemRow objects with a key, an itemKey and a mode; in mode HEAD (head mode) only the
 * first row is read.
 */
public class ItemTableBase implements Serializable {

	private static final long serialVersionUID = 2545532255177521274L;
	/**
	 * Rows keep insertion order. getRows hands out this same list, so changes made through it
	 * change the table.
	 */
	private List<ItemRow> rows = new ArrayList<ItemRow>();
	private String key;
	private int tableMode;
	private String itemKey;

	public ItemTableBase(String itemKey) {
		this.itemKey = itemKey;
	}
	
	/**
	 * A StructException raised while reading is logged, not thrown, so the table may hold only the
	 * fields assigned before the failure.
	 */
	public ItemTableBase(JSONObject tableObj) throws JSONException {
		try {
			this.fromJSON(tableObj);
		} catch (StructException e) {
			LogUtils.printStackTrace(e);
		}
	}

	public ItemTableBase() {

	}

	public String getItemKey() {
		return itemKey;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String sKey) {
		this.key = sKey;
	}
	
	public int getTableMode() {
		return tableMode;
	}

	public void setTableMode(int tableMode) {
		this.tableMode = tableMode;
	}

	public void addItemRow(ItemRow tr) {
		this.rows.add(tr);
	}

	public int getRowCount() {
		return this.rows.size();
	}
	
	public List<ItemRow> getRows()	{
		return rows;
	}

	// table mode HEAD is the head (single-row) mode
	public boolean isHeadMode() {
		return this.tableMode == TableMode.HEAD;
	}

	/**
	 * Only the first row is checked, so an empty table reports false for every column key.
	 */
	public boolean existsColKey(String colKey) {
		if (this.rows.size() > 0) {
			return this.rows.get(0).existColKey(colKey);
		} else {
			return false;
		}
	}

	/**
	 * Returns null when there are no rows. Otherwise it returns the first row's value in head
	 * mode, or else an Object[] with one entry per row in row order. For example, three rows give
	 * an array of length three even if some entries are null.
	 */
	public Object getValue(String sField) {
		Object value = null;
		if (this.rows.size() > 0) {
			if (this.isHeadMode()) {
				value = this.rows.get(0).getValue(sField);
			} else {
				ArrayList<Object> list = new ArrayList<Object>();
				Iterator<ItemRow> it = this.rows.iterator();
				ItemRow tempRow;
				while (it.hasNext()) {
					tempRow = it.next();
					list.add(tempRow.getValue(sField));
				}
				value = list.toArray(new Object[0]);
			}
		}
		return value;
	}

	/**
	 * Same lookup as existsColKey, but it goes through ItemRow.impl_existsColKey.
	 */
	public boolean impl_existsColKey(String colKey) {
		if (this.rows.size() > 0) {
			return this.rows.get(0).impl_existsColKey(colKey);
		} else {
			return false;
		}
	}

	/**
	 * Gives the same shape of result as getValue (null, a single value or a per-row array), but
	 * reads each row through ItemRow.impl_getValue.
	 */
	public Object impl_getValue(String sField) {
		Object value = null;
		if (this.rows.size() > 0) {
			if (this.isHeadMode()) {
				value = this.rows.get(0).impl_getValue(sField);
			} else {
				ArrayList<Object> list = new ArrayList<Object>();
				Iterator<ItemRow> it = this.rows.iterator();
				ItemRow tempRow;
				while (it.hasNext()) {
					tempRow = it.next();
					list.add(tempRow.impl_getValue(sField));
				}
				value = list.toArray(new Object[0]);
			}
		}
		return value;
	}

	/**
	 * 序列化成JSON
	 * 
	 * @throws SerializationException
	 */
	public JSONObject toJSON() throws SerializationException, JSONException {
		JSONObject jsonObj = new JSONObject();
		JSONHelper.writeToJSON(jsonObj, "key", this.key, "");
		JSONHelper.writeToJSON(jsonObj, "itemKey", this.itemKey, "");
		// Rows are written in list order under itemRows, the name that fromJSON reads back.
		jsonObj.put("tableMode", this.tableMode);

		JSONArray tableArray = new JSONArray();
		for (ItemRow row : this.rows) {
			JSONObject rowObject = row.toJSON();
			tableArray.put(rowObject);
		}
		jsonObj.put("itemRows", tableArray);

		return jsonObj;
	}

	/**
	 * 从JSON反序列化
	 * 
	 * @throws SerializationException
	 */
	public void fromJSON(JSONObject jsonObj) throws SerializationException, JSONException {
		this.key = JSONHelper.readFromJSON(jsonObj, "key", "");
		this.itemKey = JSONHelper.readFromJSON(jsonObj, "itemKey", "");
		// An empty or absent itemKey fails before the row list is cleared, so the existing rows
		// survive a rejected input.
		if (this.itemKey == null || this.itemKey.length() == 0) {
			throw new RuntimeException("ItemTableBase 序列化错误 ， 缺少itemKey");
		}
		this.tableMode = JSONHelper.readFromJSON(jsonObj, "tableMode", 0);

		// A missing itemRows array makes getJSONArray throw JSONException, also before clear runs.
		JSONArray rowArray = jsonObj.getJSONArray("itemRows");
		// Clearing first means a second fromJSON call replaces the rows instead of appending to
		// them.
		rows.clear();
		for (int i = 0; i < rowArray.length(); i++) {
			JSONObject rowObj = rowArray.getJSONObject(i);
			ItemRow row = new ItemRow();
			row.fromJSON(rowObj);
			this.rows.add(row);
		}
	}
	
	/**
	 * Field order here must match readObject exactly. writeUTF rejects null, so key and itemKey
	 * must be set first. IOExceptions are rethrown as unchecked exceptions.
	 */
	private void writeObject(ObjectOutputStream out)  {
		try {
			out.writeUTF(key);
			out.writeUTF(itemKey);
			out.writeInt(tableMode);
			out.writeObject(rows);
		}catch (IOException e)	{
			throw new RuntimeException(e);
		}
	}
    
	@SuppressWarnings("unchecked")
	private void readObject(ObjectInputStream in) {
		try {
			key = in.readUTF();
			itemKey = in.readUTF();
			tableMode = in.readInt();
			// The list read back replaces the field's initial list outright.
			rows = (List<ItemRow>)in.readObject();
		} catch (IOException e) {
			throw new RuntimeException(e);
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}
	
	@Override
	public ItemTableBase clone(){
		ItemTableBase itb = new ItemTableBase();
		itb.key = this.key;
		itb.itemKey = this.itemKey;
		itb.tableMode = this.tableMode;
		
		List<ItemRow> lists = new ArrayList<ItemRow>();
		for (ItemRow row : rows){
			// Each row is cloned, so edits to the copy's rows do not reach this table. The key
			// strings are shared, which is harmless since String is immutable.
			lists.add(row.clone());
		}
		itb.rows = lists;
		
		return itb;
	}
}
