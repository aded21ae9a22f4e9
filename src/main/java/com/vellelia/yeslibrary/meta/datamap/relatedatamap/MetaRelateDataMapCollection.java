/*
 * Keyed collection of MetaRelateDataMap entries read from RelateDataMap child tags; each new entry
 * is pre-processed from its node before it is added.
 */
package com.vellelia.yeslibrary.meta.datamap.relatedatamap;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaRelateDataMapCollection extends GenericKeyCollection<MetaRelateDataMap>{
	
	public static final String TAG_NAME = "RelateDataMapColletion";

	public void getChildMetaObjects(LinkedList<Object> list) {
		
	}

	public String getTagName() {
		return TAG_NAME;
	}

	public AbstractMetaObject createChildMetaObject(IMetaEnv context, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		// Any tag other than RelateDataMap returns null and adds nothing.
		if("RelateDataMap".equals(tagName)) {
			MetaRelateDataMap dataMap = new MetaRelateDataMap();
			// The entry is prepared from the node first and only then handed to the keyed
			// collection.
			dataMap.preProcessMetaObject(context, doc, node, flag, runType);
			this.add(dataMap);
			return dataMap;
		}
		return null;
	}
	
	/**
	 * Returns an empty collection of the same type.
	 */
	public AbstractMetaObject newInstance(){
		return new MetaRelateDataMapCollection();
	}
}
