/*
 * Describes one field of a migration target table as a leaf meta object that holds only a field
 * key. It creates no children, and clone returns a new instance with the same fieldKey.
 */
package com.vellelia.yeslibrary.meta.datamigration;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaDMTargetField extends AbstractMetaObject {
	/**
	 * Null until setFieldKey is called.
	 */
	private String fieldKey = null;
	public static final String TAG_NAME = "TargetField";

	@Override
	public void getChildMetaObjects(LinkedList<Object> childObjects) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object document, Object element, String tagName, Object flag, int runType)
			throws MetaException {
		// No child elements exist, so every tag yields null.
		return null;
	}

    public void setFieldKey(String fieldKey) {
        this.fieldKey = fieldKey;
    }

    public String getFieldKey() {
        return fieldKey;
    }
    
	@Override
	public AbstractMetaObject clone() {
        MetaDMTargetField newTargetField = new MetaDMTargetField();
        newTargetField.setFieldKey(fieldKey);
		return newTargetField;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaDMTargetField();
	}
}
