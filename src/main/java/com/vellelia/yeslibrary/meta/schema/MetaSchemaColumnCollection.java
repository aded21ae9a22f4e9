/*
 * Collects the columns of a schema table and builds one MetaSchemaColumn for each SchemaColumn
 * child tag.
 */
package com.vellelia.yeslibrary.meta.schema;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

public class MetaSchemaColumnCollection extends GenericKeyCollection<MetaSchemaColumn> {

	public static final String TAG_NAME = "SchemaColumnCollection";

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject result = null;
		// Other tags yield null and add nothing.
		if ("SchemaColumn".equals(tagName)) {
			MetaSchemaColumn item = new MetaSchemaColumn();
			// The new column is pre-processed with the same env, doc, node, flag and runType
			// before it is added, so it enters the collection only after that step. The no-key
			// collections here add their items without this step.
			item.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(item);
			result = item;
		}
		return result;
	}

	@Override
	public MetaSchemaColumnCollection clone() {
		return (MetaSchemaColumnCollection) super.clone();
	}

	@Override
	public MetaSchemaColumnCollection newInstance() {
		return new MetaSchemaColumnCollection();
	}
}
