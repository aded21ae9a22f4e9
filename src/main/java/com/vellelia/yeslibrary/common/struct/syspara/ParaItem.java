package com.vellelia.yeslibrary.common.struct.syspara;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One system parameter of a ParaGroup: key, caption and value, all strings.
 */
public class ParaItem {

	private String key = "";

	private String caption = "";

	private String value = "";

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public JSONObject toJSON() throws JSONException {
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("key", key);
		jsonObj.put("caption", caption);
		jsonObj.put("value", value);
		return jsonObj;
	}

	/**
	 * A missing entry reads as an empty string.
	 */
	public void fromJSON(JSONObject jsonObj) {
		this.key = jsonObj.optString("key");
		this.caption = jsonObj.optString("caption");
		this.value = jsonObj.optString("value");
	}
}
