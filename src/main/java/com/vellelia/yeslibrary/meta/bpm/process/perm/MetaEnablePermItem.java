/*
 * A leaf entry that names one editable field by its key and has no child elements. The key is its
 * only state: clone copies it into a fresh instance, and toJSON and fromJSON carry it under the
 * JSON name "key".
 */
package com.vellelia.yeslibrary.meta.bpm.process.perm;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A field the node's permission makes editable.
 */
public class MetaEnablePermItem extends KeyPairMetaObject {
	public static final String TAG_NAME = "EnablePermItem";

	/**
	 * Starts empty and stays empty until setKey or fromJSON gives it a value.
	 */
	private String key = "";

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

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaEnablePermItem newInstance() {
		return new MetaEnablePermItem();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		// Returns null for every tag, since this item holds no child elements.
		return null;
	}

	@Override
	public MetaEnablePermItem clone() {
		// Built through newInstance rather than Object.clone, so only the key is carried over to
		// the copy.
		MetaEnablePermItem newObject = newInstance();
		newObject.setKey(key);
		return newObject;
	}

	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("key", key);
		return json;
	}

	@Override
	public void fromJSON(JSONObject json) throws JSONException {
		// A missing "key" reads back as the empty string, the same as the field's initial value.
		key = json.optString("key", "");
	}
}
