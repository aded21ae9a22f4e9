package com.vellelia.yeslibrary.common.json;

import com.vellelia.yeslibrary.common.tools.json.YesJSONUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * JSON text helpers over JSONTypeUtil and YesJSONUtil. Maps are written in YesJSONUtil's typed
 * form, {"key": {"value": .., "dataType": ..}}.
 */
public class JSONUtil {

	/**
	 * JSONTypeUtil.JSON_TYPE_OBJECT (0), JSON_TYPE_ARRAY (1) or JSON_TYPE_ERROR (-1), by the first
	 * character.
	 */
	public static int getJSONType(String strJson) {
		return JSONTypeUtil.getJSONType(strJson);
	}

	public static boolean isJSONObject(String strJson) throws Exception {
		return JSONTypeUtil.isJSONObject(strJson);
	}

	public static String toJSON(Map<String, Object> map) throws Exception {
		return YesJSONUtil.toJSONObject(map).toString();
	}

	/**
	 * Reads the typed form written by toJSON; an entry that is not typed keeps its plain value
	 * (JSON null as null).
	 */
	public static Map<String, Object> toMap(String strJson) throws Exception {
		JSONObject json = new JSONObject(strJson);
		Map<String, Object> map = new HashMap<String, Object>();
		Iterator<String> it = json.keys();
		while (it.hasNext()) {
			String key = it.next();
			Object value = json.get(key);
			if (value instanceof JSONObject && ((JSONObject) value).has("dataType") && ((JSONObject) value).has("value")) {
				value = YesJSONUtil.convertValue((JSONObject) value);
			} else if (value == JSONObject.NULL) {
				value = null;
			}
			map.put(key, value);
		}
		return map;
	}
}
