/*
 * Records, for one process key, the deployed version number and an init date string, as a leaf
 * with no child elements. Clone, toJSON and fromJSON carry the same three fields, and appendString
 * writes them as one XML-like line. Missing JSON entries read back as the initial values: empty
 * key, version 1 and empty init date.
 */
package com.vellelia.yeslibrary.meta.bpm.total;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Which version of a process is deployed under its key.
 */
public class MetaProcessDeployInfo extends KeyPairMetaObject {
	public static final String TAG_NAME = "DeployInfo";

	/**
	 * Empty until setKey or fromJSON gives it a value.
	 */
	private String key = "";
	/**
	 * Starts at 1, and fromJSON uses 1 when "version" is absent, so an entry read without a
	 * version counts as version 1.
	 */
	private int version = 1;
	private String initDate = "";

	/**
	 * Read before it is added to its collection, which keys it by the key read here.
	 */
	@Override
	public boolean needPreLoad() {
		return true;
	}

	@Override
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public String getInitDate() {
		return initDate;
	}

	public void setInitDate(String initDate) {
		this.initDate = initDate;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaProcessDeployInfo newInstance() {
		return new MetaProcessDeployInfo();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		// Returns null for every tag, since this entry holds no child elements.
		return null;
	}

	@Override
	public MetaProcessDeployInfo clone() {
		// Built through newInstance and filled field by field, so all three fields reach the copy.
		MetaProcessDeployInfo newObject = newInstance();
		newObject.setKey(key);
		newObject.setVersion(version);
		newObject.setInitDate(initDate);
		return newObject;
	}

	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("key", key);
		// Written as a JSON number, which optInt reads back as the same int.
		json.put("version", version);
		json.put("init-date", initDate);
		return json;
	}

	@Override
	public void fromJSON(JSONObject json) throws JSONException {
		key = json.optString("key", "");
		version = json.optInt("version", 1);
		initDate = json.optString("init-date", "");
	}

	/**
	 * Appends this entry as one XML-like line, for example <DeployInfo Key="Leave" Version="3" InitDate=""/>.
	 */
	public void appendString(StringBuilder sb) {
		// The values go into the attributes as they stand, with nothing escaped or checked.
		sb.append("<").append(TAG_NAME);
		sb.append(" Key=\"").append(key).append("\"");
		sb.append(" Version=\"").append(version).append("\"");
		sb.append(" InitDate=\"").append(initDate).append("\"");
		// The trailing newline keeps each entry on a line of its own when several are appended to
		// one builder.
		sb.append("/>\n");
	}
}
