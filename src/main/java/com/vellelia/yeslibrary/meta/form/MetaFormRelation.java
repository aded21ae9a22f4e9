/*
 * Holds one FormRelation element: its own key, the related form key, a data object key, a caption
 * and a description. It reads no child elements and reports none. clone copies all five strings
 * into a new instance.
 */
package com.vellelia.yeslibrary.meta.form;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * Names a form related to this one, by form key and data object key.
 */
public class MetaFormRelation extends KeyPairMetaObject {
	public static final String TAG_NAME = "FormRelation";

	/**
	 * Returned by getKey, so collections file the relation by this key and not by formKey; every
	 * string starts as "".
	 */
	private String key = "";
	private String formKey = "";
	private String dataObjectKey = "";
	private String caption = "";
	private String description = "";

	@Override
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getFormKey() {
		return formKey;
	}

	public void setFormKey(String formKey) {
		this.formKey = formKey;
	}

	public String getDataObjectKey() {
		return dataObjectKey;
	}

	public void setDataObjectKey(String dataObjectKey) {
		this.dataObjectKey = dataObjectKey;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public MetaFormRelation clone() {
		// Only immutable strings are copied, so the clone shares nothing that can change.
		MetaFormRelation newObject = newInstance();
		newObject.setKey(key);
		newObject.setFormKey(formKey);
		newObject.setDataObjectKey(dataObjectKey);
		newObject.setCaption(caption);
		newObject.setDescription(description);
		return newObject;
	}

	@Override
	public MetaFormRelation newInstance() {
		return new MetaFormRelation();
	}
}
