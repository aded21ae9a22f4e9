/*
 * Keyed leaf meta object for one custom process attribute, holding a key, caption and formula, all
 * empty strings by default. It has no children. Its key is read before its collection adds it.
 * clone copies the three strings. toJSON and fromJSON map them to "key", "caption" and "formula",
 * and fromJSON uses an empty string for any missing name.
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
 * A custom attribute of the process: its key, caption and value formula.
 */
public class MetaBPMInfo extends KeyPairMetaObject {
	public static final String TAG_NAME = "BPMInfo";

	private String key = "";
	private String caption = "";
	/**
	 * Kept only as text here; this class does not evaluate it.
	 */
	private String formula = "";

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

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getFormula() {
		return formula;
	}

	public void setFormula(String formula) {
		this.formula = formula;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaBPMInfo newInstance() {
		return new MetaBPMInfo();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public MetaBPMInfo clone() {
		// The three strings are immutable, so copying the references fully separates the clone.
		MetaBPMInfo newObject = newInstance();
		newObject.setKey(key);
		newObject.setCaption(caption);
		newObject.setFormula(formula);
		return newObject;
	}

	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("key", key);
		json.put("caption", caption);
		json.put("formula", formula);
		return json;
	}

	@Override
	public void fromJSON(JSONObject json) throws JSONException {
		// All three fields are replaced on every call, so values set before reading do not survive
		// a JSON with missing names.
		key = json.optString("key", "");
		caption = json.optString("caption", "");
		formula = json.optString("formula", "");
	}
}
