/*
 * Collects the extra migration table columns. It turns each Column child tag into a MetaBPMMColumn
 * and adds it here.
 */
package com.vellelia.yeslibrary.meta.setting;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * Extra columns for the workflow migration table ("Table" under BPMSetting).
 */
public class MetaBPMMTable extends GenericNoKeyCollection<MetaBPMMColumn> {

	public static final String TAG_NAME = "Table";

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		// Tags other than Column yield null and add nothing.
		AbstractMetaObject result = null;
		if ("Column".equals(tagName)) {
			MetaBPMMColumn item = new MetaBPMMColumn();
			// The column is added before it is returned, so it is already in the table when the
			// caller gets it.
			this.add(item);
			result = item;
		}
		return result;
	}

	@Override
	public MetaBPMMTable clone() {
		return (MetaBPMMTable) super.clone();
	}

	@Override
	public MetaBPMMTable newInstance() {
		return new MetaBPMMTable();
	}
}
