/*
 * Holds the key of one form named in a rights definition, read from a FormDefinition element that
 * has no children. clone copies that key into a new instance.
 */
package com.vellelia.yeslibrary.meta.rights;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

public class MetaFormDefinition extends AbstractMetaObject {

	public static final String TAG_NAME = "FormDefinition";

	private String formKey = "";

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		// A FormDefinition element has no child objects, so every tag yields null.
		return null;
	}

	public String getFormKey() {
		return formKey;
	}

	public void setFormKey(String formKey) {
		this.formKey = formKey;
	}

	@Override
	public MetaFormDefinition clone() {
		// The constructor is called directly rather than through newInstance; both give a plain
		// MetaFormDefinition whose key starts empty.
		MetaFormDefinition newObject = new MetaFormDefinition();
		newObject.setFormKey(formKey);
		return newObject;
	}

	@Override
	public MetaFormDefinition newInstance() {
		return new MetaFormDefinition();
	}
}
