/*
 * Static helpers that read typed JSONObject properties with a fallback, and write them only when
 * they differ from a default. Writing and reading with the same default round-trips a value while
 * keeping default-valued keys out of the JSON.
 */
package com.vellelia.yeslibrary.common.json;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONHelper {
	/*
	 * Json读取
	 */
	public static int readFromJSON(JSONObject jsonObj, String propertyName, int defaultValue) throws JSONException{
		// A missing key gives defaultValue; a present key whose value getInt cannot convert makes
		// it throw JSONException instead of falling back.
		int value = -1;
		if (!jsonObj.has(propertyName)) {
			value = defaultValue;
		}
		else {
			value = jsonObj.getInt(propertyName);
		} 
		return value;
	}
	
	public static long readFromJSON(JSONObject jsonObj, String propertyName, long defaultValue) throws JSONException{
		long value = -1;
		if (!jsonObj.has(propertyName)) {
			value = defaultValue;
		}
		else {
			value = jsonObj.getLong(propertyName);
		} 
		return value;
	}
	
	public static String readFromJSON(JSONObject jsonObj, String propertyName, String defaultValue) throws JSONException{
		String value = "";
		if (!jsonObj.has(propertyName)) {
			value = defaultValue;
		}
		else {
			value = jsonObj.getString(propertyName);
		} 
		return value;
	}
	
	public static boolean readFromJSON(JSONObject jsonObj, String propertyName, boolean defaultValue) throws JSONException{
		boolean value = false;
		if (!jsonObj.has(propertyName)) {
			value = defaultValue;
		}
		else {
			value = jsonObj.getBoolean(propertyName);
		} 
		return value;
	}
	
	
	/*
	 * Json写入
	 */	
	public static void writeToJSON(JSONObject jsonObj, String propertyName, int value, int defaultValue) throws JSONException{
		// Value 0 with default 0 writes no key, and readFromJSON with default 0 then returns 0.
		if (value != defaultValue) {
			jsonObj.put(propertyName, value);
		}
	}
	
	public static void writeToJSON(JSONObject jsonObj, String propertyName, long value, long defaultValue) throws JSONException{
		if (value != defaultValue) {
			jsonObj.put(propertyName, value);
		}
	}
	
	public static void writeToJSON(JSONObject jsonObj, String propertyName, String value, String defaultValue) throws JSONException{
		// Null is never written, and case is ignored: with default "abc", the value "ABC" is
		// skipped and reads back as "abc".
		if (value != null && !value.equalsIgnoreCase(defaultValue)) { 
			jsonObj.put(propertyName, value);
		}
	}
	
	public static void writeToJSON(JSONObject jsonObj, String propertyName, boolean value, boolean defaultValue) throws JSONException{
		if (value != defaultValue) { 
			jsonObj.put(propertyName, value);
		}
	}
	
}
