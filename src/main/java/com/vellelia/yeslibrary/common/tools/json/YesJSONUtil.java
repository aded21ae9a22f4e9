/*
 * Converts Java values, lists and string-keyed maps to and from org.json form, where every value
 * travels in an envelope object holding a "value" field and an integer "dataType" field.
 * convertJSON builds that envelope by testing the runtime class, and convertValue reads it back by
 * switching on dataType. The collection and map methods only apply one of these two to each
 * element or entry. A value comes back with its original type only where the number convertJSON
 * writes matches one of the JavaDataType cases convertValue handles.
 */
package com.vellelia.yeslibrary.common.tools.json;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.def.JavaDataType;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.struct.dict.ItemData;
import com.vellelia.yeslibrary.common.util.TypeConvertor;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class YesJSONUtil {
	/**
	 * Null input gives null rather than an empty array. Each element, null included, becomes one
	 * envelope, so the array keeps the collection's size and iteration order.
	 */
	public static JSONArray toJSONArray(Collection<?> valueList) throws Exception {
		if (valueList == null) {
			return null;
		}
		JSONArray ja = new JSONArray();

		Iterator<?> iter = valueList.iterator();
		Object value = null;
		JSONObject paraObj = null;
		while (iter.hasNext()) {
			value = iter.next();
			paraObj = convertJSON(value);
			ja.put(paraObj);
		}
		return ja;
	}

	/**
	 * Every element must be an envelope object as toJSONArray writes it; any other element makes
	 * the cast throw ClassCastException. Null input gives null.
	 */
	public static List<Object> toList(JSONArray ja) throws Exception {
		if (ja == null) {
			return null;
		}
		List<Object> valueList = new ArrayList<Object>();
		Object value = null;
		JSONObject paraObj = null;
		for (int i = 0, size = ja.length(); i < size; i++) {
			paraObj = (JSONObject) ja.get(i);
			value = convertValue(paraObj);
			valueList.add(value);
		}
		return valueList;
	}

	/**
	 * Entries whose key is null or empty are dropped. A null value is still kept, as an envelope
	 * holding JSON null.
	 */
	public static JSONObject toJSONObject(Map<String, Object> params) throws Exception {
		if (params == null) {
			return null;
		}
		JSONObject json = new JSONObject();
		for (Map.Entry<String, Object> param : params.entrySet()) {
			if (param.getKey() == null || "".equals(param.getKey())) {
				continue;
			}
			json.put(param.getKey(), convertJSON(param.getValue()));
		}
		return json;
	}

	/**
	 * Only string keys are read, and each value must be an envelope object. The result is a
	 * HashMap, so the JSON key order is not kept.
	 */
	public static Map<String, Object> toMap(JSONObject json) throws Exception {
		if (json == null) {
			return null;
		}
		Map<String, Object> params = new HashMap<String, Object>();
		String key = null;
		Object value = null;
		Iterator<?> it = json.keys();
		JSONObject paraObj = null;
		while (it.hasNext()) {
			Object o = it.next();
			if (!(o instanceof String)) {
				continue;
			}
			key = (String) o;
			paraObj = (JSONObject) json.get(key);
			if (paraObj == null) {
				continue;
			}

			value = convertValue(paraObj);
			params.put(key, value);
		}
		return params;
	}

	/**
	 * A JSON null value returns null without reading dataType at all. An unknown dataType returns
	 * the value as org.json parsed it, such as a JSONObject, JSONArray or boxed number.
	 */
	public static Object convertValue(JSONObject obj) throws Exception {
		Object para = obj.get("value");
		if (para == JSONObject.NULL) { // json null 比较
			para = null;
		} else {
			switch (obj.getInt("dataType")) {
			case JavaDataType.USER_STRING: {
				para = TypeConvertor.toString(para);
				break;
			}
			case JavaDataType.USER_DATETIME: {
				// The value is epoch milliseconds, as convertJSON writes it with getTime(); for
				// example 1000 becomes the Date one second after the epoch.
				para = new Date(TypeConvertor.toLong(para));
				break;
			}
			case JavaDataType.USER_NUMERIC: {
				para = TypeConvertor.toBigDecimal(para);
				break;
			}
			case JavaDataType.USER_BOOLEAN: {
				para = TypeConvertor.toBoolean(para);
				break;
			}
			case JavaDataType.USER_LONG: {
				para = TypeConvertor.toLong(para);
				break;
			}
			case JavaDataType.USER_DOCUMENT: {
				// Document and DataTable start empty and are then filled from the nested JSON, so
				// their value must be a JSONObject or the cast throws.
				Document doc = new Document(null, -1);
				doc.fromJSON((JSONObject) para);
				para = doc;
				break;
			}
			case JavaDataType.USER_DATATABLE: {
				DataTable table = new DataTable();
				table.fromJSON((JSONObject) para);
				para = table;
				break;
			}
			case JavaDataType.USER_ITEMDATA: {
				ItemData itemData = new ItemData((JSONObject) para);
				para = itemData;
				break;
			}
			default:
				break;
			}
		}
		return para;
	}

	/**
	 * The first matching instanceof wins, so branch order matters: BigDecimal, Double and Float
	 * must come before the general Number test. Never returns null.
	 */
	public static JSONObject convertJSON(Object para) throws Exception {
		JSONObject paraObj = new JSONObject();

		// Null becomes a JSON null value with dataType -1, and convertValue turns that back into
		// null.
		if (para == null) {
			paraObj.put("value", JSONObject.NULL);
			paraObj.put("dataType", -1);
		} else if (para instanceof DataTable) {
			para = ((DataTable) para).toJSON();
			paraObj.put("value", para);
			paraObj.put("dataType", 9);
		} else if (para instanceof Document) {
			para = ((Document) para).toJSON();
			paraObj.put("value", para);
			paraObj.put("dataType", 8);
		} else if (para instanceof ItemData) {
			para = ((ItemData) para).toJSON();
			paraObj.put("value", para);
			paraObj.put("dataType", 12);
		} else if (para instanceof JSONObject) {
			paraObj.put("value", para);
			paraObj.put("dataType", 10);
		} else if (para instanceof JSONArray) {
			paraObj.put("value", para);
			paraObj.put("dataType", 11);
		} else if (para instanceof BigDecimal || para instanceof Double || para instanceof Float) {
			paraObj.put("value", TypeConvertor.toBigDecimal(para).toString());
			paraObj.put("dataType", 4);
		} else if (para instanceof Number) {
			paraObj.put("value", para);
			paraObj.put("dataType", 7);
		} else if (para instanceof Boolean) {
			paraObj.put("value", para);
			paraObj.put("dataType", 6);
		} else if (para instanceof String) {
			paraObj.put("value", para);
			paraObj.put("dataType", 2);
		} else if (para instanceof Date) {
			// For example new Date(1000) gives {"value":1000,"dataType":3}.
			paraObj.put("value", ((Date) para).getTime());
			paraObj.put("dataType", 3);
		} else {
			// Any other object falls back to its toString() with the same dataType as a String, so
			// it is recorded exactly as a String value would be.
			paraObj.put("dataType", 2);
			paraObj.put("value", para.toString());
		}
		return paraObj;
	}
}
