/*
 * A leaf metadata object for the TableFilter tag with no fields of its own. Child creation always
 * returns null, and both clone and newInstance return a new, empty filter.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

public class MetaTableFilter extends AbstractMetaObject {

	public static final String TAG_NAME = "TableFilter";


	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public MetaTableFilter clone() {
		return new MetaTableFilter();
	}

	@Override
	public MetaTableFilter newInstance() {
		return new MetaTableFilter();
	}
}
