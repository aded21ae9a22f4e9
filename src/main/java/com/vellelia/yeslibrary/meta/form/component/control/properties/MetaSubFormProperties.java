/*
 * Keeps the one setting of a sub-form, the key of the form shown inside. Reading creates no
 * children, lists none and gives no tag name, and clone copies the key onto a fresh instance.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * Sub-form settings: the key of the form shown inside.
 */
public class MetaSubFormProperties extends AbstractMetaObject {

	/**
	 * Empty until set; clone passes it on unchanged.
	 */
	private String formKey = "";

	public String getFormKey() {
		return this.formKey;
	}

	public void setFormKey(String formKey) {
		this.formKey = formKey;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return null;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		// No child tag is known, so every child element gives null.
		return null;
	}

	@Override
	public MetaSubFormProperties clone() {
		MetaSubFormProperties newObject = this.newInstance();
		newObject.setFormKey(this.formKey);
		return newObject;
	}

	@Override
	public MetaSubFormProperties newInstance() {
		return new MetaSubFormProperties();
	}
}
