/*
 * Describes one fixed item with a key, caption and value, all strings that start empty. It has no
 * child objects, so child creation returns null for every tag and child listing adds nothing, and
 * needPreLoad returns true to ask for loading ahead of time.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.json.SerializationException;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

public class MetaDefaultItem extends AbstractMetaObject {
	public static final String TAG_NAME = "Item";
	private String itemKey = "";
	private String caption = "";
	private String value = "";

	public void setKey(String key) {
		this.itemKey = key;
	}

	public String getKey() {
		return this.itemKey;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getCaption() {
		return this.caption;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getValue() {
		return this.value;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> metaObjectList) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv context, Object doc, Object elementNode, String tagName,
			Object flag, int runType) throws MetaException {
		return null;
	}
	
	@Override
	public boolean needPreLoad() {
		return true;
	}

	@Override
	public MetaDefaultItem clone() {
		// A fresh instance receives the three strings, so the copy holds the same key, value and
		// caption.
		MetaDefaultItem newObject = this.newInstance();
		newObject.setKey(this.itemKey);
		newObject.setValue(this.value);
		newObject.setCaption(this.caption);
		return newObject;
	}

	@Override
	public MetaDefaultItem newInstance() {
		return new MetaDefaultItem();
	}
	

	@Override
	public JSONObject toJSON() throws SerializationException, JSONException {
		// Builds a flat object with the keys itemKey, value and caption; the key is written as
		// itemKey even though its accessors are named getKey and setKey.
		JSONObject obj = new JSONObject();
		obj.put("itemKey", this.itemKey);
		obj.put("value", this.value);
		obj.put("caption", this.caption);
		return  obj;
	}
}
