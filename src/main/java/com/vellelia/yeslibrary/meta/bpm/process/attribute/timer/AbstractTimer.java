/*
 * Base of node timers: holds a key and a period string, both defaulting to empty, and supplies the
 * shared serialization and copying. Subclasses give the tag name and newInstance. They extend
 * toJSON, fromJSON and clone by calling these versions first and then handling their own fields.
 * needPreLoad returns true, and there are no child elements.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute.timer;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A timer on a node: its key and the period after which it fires.
 */
public abstract class AbstractTimer extends KeyPairMetaObject {
	private String key = "";
	/**
	 * The JSON name peroid matches this field, and toJSON and fromJSON must keep using the same
	 * name.
	 */
	private String peroid = "";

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

	public String getPeroid() {
		return peroid;
	}

	public void setPeroid(String peroid) {
		this.peroid = peroid;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("key", key);
		json.put("peroid", peroid);
		return json;
	}

	@Override
	public void fromJSON(JSONObject json) throws JSONException {
		// Absent names read as empty, the same as a new timer.
		key = json.optString("key", "");
		peroid = json.optString("peroid", "");
	}

	@Override
	public AbstractMetaObject clone() {
		// Building the copy with newInstance, not a fixed class, lets a subclass's clone call this
		// one and cast the result to its own type, as MetaTimerItem does.
		AbstractTimer newObject = (AbstractTimer) newInstance();
		newObject.setKey(key);
		newObject.setPeroid(peroid);
		return newObject;
	}
}
