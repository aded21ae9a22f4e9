/*
 * Holds embedded tables, without keys, under a tag named EmbedTableCollection. Each EmbedTable
 * child tag adds a new MetaEmbedTable with default values.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaEmbedTableCollection extends GenericNoKeyCollection<MetaEmbedTable> {
	public static final String TAG_NAME = "EmbedTableCollection";

	@Override
	public void getChildMetaObjects(LinkedList<Object> childList) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object document, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		AbstractMetaObject resultMetaObject = null;
		if(MetaEmbedTable.TAG_NAME.equals(tagName)) {
			// Unlike the check rule and data object collections, the new table is not preprocessed
			// here. It is added with its defaults and returned to the caller.
			MetaEmbedTable et = new MetaEmbedTable();
			add(et);
			resultMetaObject = et;
		}
		 
		return resultMetaObject;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaEmbedTableCollection();
	}


}
