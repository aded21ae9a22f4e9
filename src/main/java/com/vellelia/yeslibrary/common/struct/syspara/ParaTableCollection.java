/*
 * Keeps one ParaTable per project in a process-wide instance, with a solution-wide table stored
 * under "Solution_ParaTable" as the default. put sends a null or empty project key to that
 * default. get falls back to it when the project has no table of its own. JSON conversion writes
 * one property per table.
 */
package com.vellelia.yeslibrary.common.struct.syspara;

import com.vellelia.yeslibrary.common.struct.StringHashMap;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class ParaTableCollection {
	private StringHashMap<ParaTable> tableMap = null;
	final String SOLUTION_PARATABLE = "Solution_ParaTable";

	public ParaTableCollection() {
		this.tableMap = new StringHashMap<ParaTable>();
	}

	public void put(String projectKey, ParaTable table) {
		if ((projectKey == null) || (projectKey.isEmpty())) {
			this.tableMap.put("Solution_ParaTable", table);
		} else {
			this.tableMap.put(projectKey, table);
		}
	}

	public ParaTable get(String projectKey) {
		// Example: get("P1") with no "P1" table returns the solution table, or null if none was
		// ever stored.
		ParaTable paraTable = this.tableMap.get(projectKey);
		if (paraTable == null) {
			paraTable = this.tableMap.get("Solution_ParaTable");
		}
		return paraTable;
	}

	public JSONObject toJSON() throws Exception {
		JSONObject jsonObj = new JSONObject();
		Iterator<Map.Entry<String, ParaTable>> it = this.tableMap.entrySet().iterator();
		Map.Entry<String, ParaTable> entry = null;
		while (it.hasNext()) {
			entry = it.next();
			ParaTable table = entry.getValue();
			jsonObj.put(entry.getKey(), table.toJSON());
		}
		return jsonObj;
	}

	public void fromJSON(JSONObject jsonObj) throws Exception {
		Iterator<?> it = jsonObj.keys();
		while (it.hasNext()) {
			String key = (String) it.next();
			JSONObject obj = jsonObj.getJSONObject(key);
			ParaTable table = new ParaTable();
			table.fromJSON(obj);
			// Keys are stored as read, so an empty property name lands under "" rather than being
			// routed to the solution table as put would do.
			this.tableMap.put(key, table);
		}
	}

	private static ParaTableCollection instance = null;

	/**
	 * Created on first call; after setInstance, every later getInstance call returns the
	 * replacement object.
	 */
	public static ParaTableCollection getInstance() {
		if (instance == null) {
			instance = new ParaTableCollection();
		}
		return instance;
	}

	public static void setInstance(ParaTableCollection instance) {
		ParaTableCollection.instance = instance;
	}
}
