/*
 * Holds fields keyed by each field's getKey() and builds them from child nodes while meta is
 * loaded. createChildMetaObject accepts only the tag "Field", matched ignoring case. For any other
 * tag it returns null and stores nothing.
 */
package com.vellelia.yeslibrary.meta.archive;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaFieldCollection extends GenericKeyCollection<MetaField> {

	public static final String TAG_NAME = "FieldCollection";	//$NON-NLS-1$
	
	public MetaFieldCollection() {
		super();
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
		AbstractMetaObject resultMetaObject = null;
		//如果标签校验不过，则直接返回
		if(tagName.equalsIgnoreCase("Field")) {
			resultMetaObject = new MetaField();
			// Pre-processing runs before add, so a pre-load action can set the key used for
			// storage. A field whose key is already present replaces the earlier one.
			resultMetaObject.preProcessMetaObject(env,doc, node, flag, runType);
			this.add((MetaField)resultMetaObject);
			return resultMetaObject;
		}
		return null;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return null;
	}

}
