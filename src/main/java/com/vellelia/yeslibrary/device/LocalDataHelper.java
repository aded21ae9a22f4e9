/*
 * Turns values into a tagged JSON object {value, dataType} and back, so typed values can be kept
 * as JSON in local storage. convertSave picks a numeric type code from the value's runtime class.
 * convertLoad switches on that code through JavaDataType constants to rebuild the value, so the
 * literal codes in convertSave and those constants must stay in step. Not every value comes back
 * as it went in: a Float returns as a BigDecimal, and an unrecognised object returns as its text.
 */
package com.vellelia.yeslibrary.device;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.def.JavaDataType;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.struct.dict.ItemData;
import com.vellelia.yeslibrary.common.util.TypeConvertor;

import java.math.BigDecimal;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocalDataHelper {
	public final static String DEFAULT_NANE_SPACE = "com.vellelia.yes.mobile.DEFAULT_UESR_LOCAL_DATA";

	/**
	 * Package-private, so code outside this package reaches the class only through its static
	 * methods.
	 */
	LocalDataHelper() {
	}
	
	/**
	 * Wraps a value as {value, dataType} so convertLoad can rebuild its type. Null is stored as
	 * JSONObject.NULL with dataType -1.
	 */
	public static JSONObject convertSave(Object para) throws Exception {
		JSONObject paraObj = new JSONObject();
		if (para == null) {
			paraObj.put("value", JSONObject.NULL);
			paraObj.put("dataType", -1);
		} else {
			
			// DataTable, Document and ItemData are nested as the JSON object that their own toJSON
			// produces.
			if (para instanceof DataTable) {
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
				para = TypeConvertor.toBigDecimal(para);
				paraObj.put("value", para);
				paraObj.put("dataType", 4);
			} else if (para instanceof Number) {
				// Integer, Long and other Number subclasses are stored unchanged under code 7.
				paraObj.put("value", para);
				paraObj.put("dataType", 7);
			} else if (para instanceof Boolean) {
				paraObj.put("value", para);
				paraObj.put("dataType", 6);
			} else if (para instanceof String) {
				paraObj.put("value", para);
				paraObj.put("dataType", 2);
			} else if (para instanceof Date) {
				// Dates are stored as epoch milliseconds.
				paraObj.put("value", ((Date) para).getTime());
				paraObj.put("dataType", 3);
			} else {
				// Unrecognised types keep only their toString text and load back as a String.
				paraObj.put("dataType", 2);
				paraObj.put("value", para.toString());
			}
		}

		return paraObj;
	}
	
	/**
	 * The NULL check runs before dataType is read, so null entries never use their -1 type. Types
	 * 10, 11 and unknown codes reach default and return the parsed JSON value unchanged.
	 */
	public static Object convertLoad(JSONObject json) throws Exception {
		Object para = json.get("value");
		if (para == JSONObject.NULL) {
			para = null;
		} else {
			// getInt throws when dataType is missing or is not numeric.
			int dataType = json.getInt("dataType");
			Document doc;
			DataTable table;
			ItemData itemData;
			switch (dataType) {
			case JavaDataType.USER_BOOLEAN:
				para = TypeConvertor.toBoolean(para);
				break;
			case JavaDataType.USER_DATETIME:
				para = new Date(TypeConvertor.toLong(para));
				break;
			case JavaDataType.USER_NUMERIC:
				para = TypeConvertor.toBigDecimal(para);
				break;
			case JavaDataType.USER_DOCUMENT:
				doc = new Document(null, -1L);
				// The cast requires that the value was parsed as a JSONObject.
				doc.fromJSON((JSONObject)para);
				para = doc;
				break;
			case JavaDataType.USER_LONG:
				para = TypeConvertor.toLong(para);
				break;
			case JavaDataType.USER_STRING:
				para = TypeConvertor.toString(para);
				break;
			case JavaDataType.USER_DATATABLE:
				table = new DataTable();
				table.fromJSON((JSONObject) para);
				para = table;
				break;
			case JavaDataType.USER_ITEMDATA:
				itemData = new ItemData((JSONObject) para);
				para = itemData;
				break;
			default:
				break;
			}
		}
		
		return para;
	}
}
