/*
 * A single table row that stores column values in a map from column key to value. Values enter
 * through setValue or fromJSON and leave through the getters, toJSON or the entry set. Java
 * serialization writes only the map, and clone gives a new row with its own shallow copy of it.
 */
package com.vellelia.yeslibrary.common.struct.dict;

import com.vellelia.yeslibrary.common.json.SerializationException;
import com.vellelia.yeslibrary.common.util.LogUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一行数据，以列标识到值的Map保存。
 */
public class ItemRow implements Serializable {

	private static final long serialVersionUID = -4405655358744603067L;
	private Map<String, Object> data = new HashMap<String, Object>();

	public void setValue(String colKey, Object value) {
		// A null value is dropped rather than stored, so existColKey stays false for that column.
		if (value != null) {
			data.put(colKey, value);
		}
	}

	public Set<Map.Entry<String, Object>> getEntrySet() {
		return data.entrySet();
	}

	public Object getValue(String colKey) {
		return data.get(colKey);
	}

	public boolean existColKey(String colKey) {
		return data.containsKey(colKey);
	}

	/**
	 * Same key check as existColKey.
	 */
	public boolean impl_existsColKey(String colKey) {
		return data.containsKey(colKey);
	}

	public Object impl_getValue(String colKey) {
		return data.get(colKey);
	}

	public JSONObject toJSON() throws SerializationException, JSONException {
		JSONObject rowObject = new JSONObject();
		for (String sKey : data.keySet()) {
			rowObject.put(sKey, data.get(sKey));
		}
		return rowObject;
	}

	public void fromJSON(JSONObject jsonObj) throws SerializationException, JSONException {
		data.clear();
		// The row is cleared first and then every JSON key is copied; org.json gives
		// JSONObject.NULL for a JSON null, and that is stored as well, unlike in setValue.
		for (Iterator<?> it = jsonObj.keys(); it.hasNext();) {
			Object sKey = it.next();
			data.put(sKey.toString(), jsonObj.get(sKey.toString()));
		}
	}

	/**
	 * Only the map is written, and readObject reads it back as the whole row state.
	 */
	private void writeObject(ObjectOutputStream out) {
		try {
			out.writeObject(data);
		} catch (IOException e) {
			LogUtils.printStackTrace(e);
			throw new RuntimeException(e);
		}
	}

	private void readObject(ObjectInputStream in) {
		try {
			data = (Map<String, Object>) in.readObject();
		} catch (IOException e) {
			LogUtils.printStackTrace(e);
			throw new RuntimeException(e);
		} catch (ClassNotFoundException e) {
			LogUtils.printStackTrace(e);
			throw new RuntimeException(e);
		}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public ItemRow clone(){
		ItemRow row = new ItemRow();
		// HashMap.clone copies the entries, not the values: the new row can add or remove columns
		// on its own, but it holds the same value objects.
		row.data = (Map<String, Object>) ((HashMap<String, Object>) data).clone();
	
		return row;
	}
}
