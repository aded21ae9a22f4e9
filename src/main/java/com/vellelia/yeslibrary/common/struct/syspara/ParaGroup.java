/*
 * Holds one named group of ParaItem values keyed by string, plus a key and caption, and converts
 * it to and from a JSON object whose "items" array carries each item's own JSON. fromJSON adds
 * into the existing map rather than clearing it, and keys each loaded item by its own getKey().
 */
package com.vellelia.yeslibrary.common.struct.syspara;

import com.vellelia.yeslibrary.common.struct.StringHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ParaGroup {
	private String key = "";
	private String caption = "";
	private StringHashMap<ParaItem> valueMap = null;

	public ParaGroup() {
		this.valueMap = new StringHashMap<ParaItem>();
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getCaption() {
		return this.caption;
	}

	public void put(String key, ParaItem paraItem) {
		this.valueMap.put(key, paraItem);
	}
	
	public ParaItem get(String key){
		return this.valueMap.get(key);
	}

	public JSONObject toJSON() throws Exception {
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("key", this.key);
		jsonObj.put("caption", this.caption);
		JSONArray jsonItemArray = new JSONArray();
		for(ParaItem paraItem : this.valueMap.values()){
			jsonItemArray.put(paraItem.toJSON());
		}
		jsonObj.put("items", jsonItemArray);
		return jsonObj;
	}

	public void fromJSON(JSONObject jsonObj) throws Exception {
		this.key = jsonObj.optString("key");
		this.caption = jsonObj.optString("caption");
		// opt returns null when "items" is absent, so the map is left as it was; a non-array value
		// makes the cast throw.
		JSONArray jsonItemArray = (JSONArray) jsonObj.opt("items");
		if (jsonItemArray != null) {
			int size = jsonItemArray.length();
			for (int i = 0; i < size; i++) {
				JSONObject jsonItemObj = jsonItemArray.getJSONObject(i);
				ParaItem paraItem = new ParaItem();
				paraItem.fromJSON(jsonItemObj);
				// Items sharing a key overwrite each other, so the last one in the array wins.
				this.valueMap.put(paraItem.getKey(), paraItem);
			}
		}
	}
}
