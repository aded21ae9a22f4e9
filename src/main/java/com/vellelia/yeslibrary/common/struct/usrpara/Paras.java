package com.vellelia.yeslibrary.common.struct.usrpara;

import com.vellelia.yeslibrary.common.tools.json.YesJSONUtil;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Named parameters of a form (values of any type), in the order they were put.
 */
public class Paras {

	private final LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();

	public void put(String key, Object value) {
		map.put(key, value);
	}

	public Object get(String key) {
		return map.get(key);
	}

	public Set<Map.Entry<String, Object>> entrySet() {
		return map.entrySet();
	}

	/**
	 * YesJSONUtil's typed form: {"key": {"value": .., "dataType": ..}}.
	 */
	public JSONObject toJSON() throws Exception {
		return YesJSONUtil.toJSONObject(map);
	}
}
