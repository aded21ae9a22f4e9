/*
 * Collects the form definitions named in a rights definition. It builds one MetaFormDefinition for
 * each FormDefinition child tag and adds it here, and it answers whether a given form key is among
 * the definitions collected.
 */
package com.vellelia.yeslibrary.meta.rights;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * Forms named in a rights definition.
 */
public class MetaFormRightsCollection extends GenericNoKeyCollection<MetaFormDefinition> {

	public static final String TAG_NAME = "FormRightsCollection";

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		// Any tag other than FormDefinition leaves this null, so the caller gets no child for it
		// and nothing is added.
		AbstractMetaObject result = null;
		if ("FormDefinition".equals(tagName)) {
			MetaFormDefinition item = new MetaFormDefinition();
			// The item is already in this collection when it is handed back to the caller.
			this.add(item);
			result = item;
		}
		return result;
	}

	/**
	 * Tells whether a form definition with this form key is listed.
	 */
	public boolean contains(String formKey) {
		// Scans the definitions in order and stops at the first key that matches, so an empty
		// collection gives false.
		for (MetaFormDefinition definition : this) {
			if (definition.getFormKey().equals(formKey)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public MetaFormRightsCollection clone() {
		return (MetaFormRightsCollection) super.clone();
	}

	@Override
	public MetaFormRightsCollection newInstance() {
		return new MetaFormRightsCollection();
	}
}
