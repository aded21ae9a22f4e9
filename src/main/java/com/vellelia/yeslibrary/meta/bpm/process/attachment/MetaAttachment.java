/*
 * Keyed leaf meta object for a process attachment, with a key, caption, type code, operate-type
 * code and form key. It has no children. needPreLoad makes its key available before its collection
 * adds it. clone copies all five values into a new instance. toJSON and fromJSON map them to
 * "key", "caption", "type", "operate-type" and "form-key". Each missing name falls back to the
 * field's initial value.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attachment;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A document attached to the process: its kind (AttachmentType), how it opens (AttachmentOperateType) and its form.
 */
public class MetaAttachment extends KeyPairMetaObject {
	public static final String TAG_NAME = "Attachment";

	private String key = "";
	private String caption = "";
	/**
	 * Both integer codes start at 0, and fromJSON also uses 0 when a code is absent.
	 */
	private int type = 0;
	private int operateType = 0;
	/**
	 * Empty until set, either directly or from "form-key" in JSON.
	 */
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

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getOperateType() {
		return operateType;
	}

	public void setOperateType(int operateType) {
		this.operateType = operateType;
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
	public MetaAttachment newInstance() {
		return new MetaAttachment();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public MetaAttachment clone() {
		// Every field is a string or an int, so the copy shares nothing mutable with the original.
		MetaAttachment newObject = newInstance();
		newObject.setKey(key);
		newObject.setCaption(caption);
		newObject.setType(type);
		newObject.setOperateType(operateType);
		newObject.setFormKey(formKey);
		return newObject;
	}

	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject json = new JSONObject();
		// The JSON names use hyphens where the getters use camel case, so operateType is written
		// as "operate-type" and formKey as "form-key"; fromJSON reads the same names back.
		json.put("key", key);
		json.put("caption", caption);
		json.put("type", type);
		json.put("operate-type", operateType);
		json.put("form-key", formKey);
		return json;
	}

	@Override
	public void fromJSON(JSONObject json) throws JSONException {
		// Each field is overwritten, so fromJSON on an empty object resets the attachment to its
		// initial values rather than keeping earlier ones.
		key = json.optString("key", "");
		caption = json.optString("caption", "");
		type = json.optInt("type", 0);
		operateType = json.optInt("operate-type", 0);
		formKey = json.optString("form-key", "");
	}
}
