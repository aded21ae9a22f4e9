/*
 * Keyed leaf meta object for one migration column, holding a key, caption, data type and length.
 * It has no children. Its key is read as soon as it is created, so its collection can file it
 * under that key. clone copies all four values through newInstance. toJSON and fromJSON map the
 * values to "key", "caption", "data-type" and "length". fromJSON falls back to each field's
 * initial value when a name is missing.
 */
package com.vellelia.yeslibrary.meta.bpm.migration;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A column that the process copies into its data migration table.
 */
public class MetaDMField extends KeyPairMetaObject {
	public static final String TAG_NAME = "Field";

	private String key = "";
	private String caption = "";
	/**
	 * -1 is both the starting value and the value fromJSON uses when "data-type" is absent.
	 */
	private int dataType = -1;
	/**
	 * 0 is the starting length and also the fallback fromJSON uses.
	 */
	private int length = 0;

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

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaDMField newInstance() {
		return new MetaDMField();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public MetaDMField clone() {
		// All four fields are strings or ints, so the copy shares only immutable values with the
		// original.
		MetaDMField newObject = newInstance();
		newObject.setKey(key);
		newObject.setCaption(caption);
		newObject.setDataType(dataType);
		newObject.setLength(length);
		return newObject;
	}

	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("key", key);
		json.put("caption", caption);
		json.put("data-type", dataType);
		json.put("length", length);
		return json;
	}

	@Override
	public void fromJSON(JSONObject json) throws JSONException {
		// Every field is overwritten, and each missing name falls back to its initial value. For
		// example, reading {"key":"F1"} gives key F1, an empty caption, data type -1 and length 0.
		key = json.optString("key", "");
		caption = json.optString("caption", "");
		dataType = json.optInt("data-type", -1);
		length = json.optInt("length", 0);
	}
}
