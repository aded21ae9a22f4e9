/*
 * Maps group names to ParaGroup objects and serializes them as one JSON object with one property
 * per group. getPara resolves a value by group name and then item key. It returns null when either
 * level is missing. fromJSON merges into the existing groups.
 */
package com.vellelia.yeslibrary.common.struct.syspara;

import com.vellelia.yeslibrary.common.struct.StringHashMap;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class ParaTable {
	private StringHashMap<ParaGroup> groupMap = null;

	public ParaTable() {
		this.groupMap = new StringHashMap<ParaGroup>();
	}

	public void put(String key, ParaGroup group) {
		this.groupMap.put(key, group);
	}

	public ParaGroup get(String key) {
		return this.groupMap.get(key);
	}

	public String getPara(String group, String key) {
		ParaGroup g = this.groupMap.get(group);
		if (g == null) {
			return null;
		}
		ParaItem item = g.get(key);
		if (item == null) {
			return null;
		}
		return item.getValue();
	}

	public JSONObject toJSON() throws Exception {
		JSONObject jsonObj = new JSONObject();
		Iterator<Map.Entry<String, ParaGroup>> it = this.groupMap.entrySet().iterator();
		Map.Entry<String, ParaGroup> entry = null;
		while (it.hasNext()) {
			entry = it.next();
			ParaGroup group = entry.getValue();
			// The property name is the map key, while the group also writes its own "key" inside;
			// the two need not match.
			jsonObj.put(entry.getKey(), group.toJSON());
		}
		return jsonObj;
	}

	public void fromJSON(JSONObject jsonObj) throws Exception {
		Iterator<?> it = jsonObj.keys();
		while (it.hasNext()) {
			String key = (String) it.next();
			// getJSONObject throws on a non-object property, which stops the load with earlier
			// groups already added.
			JSONObject obj = jsonObj.getJSONObject(key);
			ParaGroup group = new ParaGroup();
			group.fromJSON(obj);
			this.groupMap.put(key, group);
		}
	}
}
