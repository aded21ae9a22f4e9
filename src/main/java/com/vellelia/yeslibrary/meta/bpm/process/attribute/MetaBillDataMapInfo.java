/*
 * Holds one bill data-map entry as three strings: a key, a data-map key and a form key, each
 * defaulting to the empty string. It has no child elements, so getChildMetaObjects adds nothing
 * and createChildMetaObject returns null for every tag. clone copies the three fields into a fresh
 * instance. toJSON and fromJSON round-trip the fields under the names key, data-map-key and
 * form-key.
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
 * A data map a DataMap node runs for one bill.
 */
public class MetaBillDataMapInfo extends KeyPairMetaObject {
	public static final String TAG_NAME = "BillDataMapInfo";

	private String key = "";
	private String dataMapKey = "";
	private String formKey = "";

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

	public String getDataMapKey() {
		return dataMapKey;
	}

	public void setDataMapKey(String dataMapKey) {
		this.dataMapKey = dataMapKey;
	}

	public String getFormKey() {
		return formKey;
	}

	public void setFormKey(String formKey) {
		this.formKey = formKey;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaBillDataMapInfo newInstance() {
		return new MetaBillDataMapInfo();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public MetaBillDataMapInfo clone() {
		// The copy starts from newInstance defaults and then receives each field. Strings cannot
		// change, so the two objects share no state that can be altered.
		MetaBillDataMapInfo newObject = newInstance();
		newObject.setKey(key);
		newObject.setDataMapKey(dataMapKey);
		newObject.setFormKey(formKey);
		return newObject;
	}

	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("key", key);
		json.put("data-map-key", dataMapKey);
		json.put("form-key", formKey);
		return json;
	}

	@Override
	public void fromJSON(JSONObject json) throws JSONException {
		// Absent names fall back to the empty string, the same as the field defaults, so reading
		// {} gives the values of a new object.
		key = json.optString("key", "");
		dataMapKey = json.optString("data-map-key", "");
		formKey = json.optString("form-key", "");
	}
}
