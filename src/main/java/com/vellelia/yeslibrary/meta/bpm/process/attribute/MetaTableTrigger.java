/*
 * Holds a table key and a condition string, with the table key also serving as the object's key in
 * its collection. needPreLoad returns true, and it has no child elements. clone, toJSON and
 * fromJSON carry both fields, using the JSON names table-key and condition.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A direct-audit condition on one table: the workitem is audited directly when the condition holds.
 */
public class MetaTableTrigger extends KeyPairMetaObject {
	public static final String TAG_NAME = "TableTrigger";

	private String tableKey = "";
	private String condition = "";

	public String getTableKey() {
		return tableKey;
	}

	public void setTableKey(String tableKey) {
		this.tableKey = tableKey;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	/**
	 * Read before it is added to its collection, which keys it by the key read here.
	 */
	@Override
	public boolean needPreLoad() {
		return true;
	}

	/**
	 * The key is the table key, so two triggers on the same table have the same key. On a new
	 * object the key is the empty string until the table key is read.
	 */
	@Override
	public String getKey() {
		return tableKey;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaTableTrigger newInstance() {
		return new MetaTableTrigger();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public MetaTableTrigger clone() {
		MetaTableTrigger newObject = newInstance();
		// Both fields are strings, so copying the references gives the copy no state shared with
		// this object that can change.
		newObject.setTableKey(tableKey);
		newObject.setCondition(condition);
		return newObject;
	}

	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("table-key", tableKey);
		json.put("condition", condition);
		return json;
	}

	@Override
	public void fromJSON(JSONObject json) throws JSONException {
		// Absent names fall back to the empty string, matching the field defaults.
		tableKey = json.optString("table-key", "");
		condition = json.optString("condition", "");
	}
}
