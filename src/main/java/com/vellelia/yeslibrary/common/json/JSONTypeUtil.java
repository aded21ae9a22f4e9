/*
 * Classifies a JSON string as object, array or neither by its first character alone, without
 * parsing it.
 */
package com.vellelia.yeslibrary.common.json;

public class JSONTypeUtil {	
	public static final int JSON_TYPE_ERROR = -1;
	public static final int JSON_TYPE_OBJECT = 0;
	public static final int JSON_TYPE_ARRAY = 1;
	
	public static boolean isJSONObject(String strJson) throws Exception {
		int type = getJSONType(strJson);
		if (type == JSON_TYPE_OBJECT) return true;
		return false;
	}
	
	public static boolean isJSONArray(String strJson){
		int type = getJSONType(strJson);
		if (type == JSON_TYPE_ARRAY) return true;
		return false;
	}
	
	public static int getJSONType(String strJson){
		if (strJson == null || strJson.length() == 0) return JSON_TYPE_ERROR;
		// Only the first character is checked, so " {}" with a leading space is an error, while
		// "{oops" counts as an object.
		char firstChar = strJson.charAt(0);
		if (firstChar == '{') return JSON_TYPE_OBJECT;
		else if (firstChar == '[') return JSON_TYPE_ARRAY;
		return JSON_TYPE_ERROR;
	}
}
