/*
 * Holds one process event entry as a leaf metadata object: a key and the name of its handler
 * class, with no child objects. An entry is copied with clone and written to or read from JSON
 * under "key" and "impl". It is keyed in its collection by the key field.
 */
package com.vellelia.yeslibrary.meta.bpm.process.event;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A process event and the class that handles it.
 */
public class MetaEventItem extends KeyPairMetaObject {
	public static final String TAG_NAME = "EventItem";

	/**
	 * Both fields start as empty strings, so an unread entry returns "" rather than null.
	 */
	private String key = "";
	private String impl = "";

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

	public String getImpl() {
		return impl;
	}

	public void setImpl(String impl) {
		this.impl = impl;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaEventItem newInstance() {
		return new MetaEventItem();
	}

	/**
	 * Adds nothing to the list, because an event item holds no nested metadata objects.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	/**
	 * Returns null for every tag, so nothing nested under an event item is built.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public MetaEventItem clone() {
		// Copies through newInstance, so the copy shares no state with this object.
		MetaEventItem newObject = newInstance();
		newObject.setKey(key);
		newObject.setImpl(impl);
		return newObject;
	}

	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("key", key);
		json.put("impl", impl);
		return json;
	}

	@Override
	public void fromJSON(JSONObject json) throws JSONException {
		// A missing field resets to "" instead of keeping its earlier value, so fromJSON on {}
		// clears both the key and the impl.
		key = json.optString("key", "");
		impl = json.optString("impl", "");
	}
}
