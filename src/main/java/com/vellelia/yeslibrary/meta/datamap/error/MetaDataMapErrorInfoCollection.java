/*
 * Keyed collection of ErrorInfo entries read from an ErrorInfoCollection element. For each
 * ErrorInfo tag it builds a MetaDataMapErrorInfo, pre-processes it from the current node, and then
 * adds it to the collection.
 */
package com.vellelia.yeslibrary.meta.datamap.error;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaDataMapErrorInfoCollection extends GenericKeyCollection<MetaDataMapErrorInfo>{
	
	public static final String TAG_NAME = "ErrorInfoCollection";

	public void getChildMetaObjects(LinkedList<Object> list) {
		
	}

	public String getTagName() {
		return TAG_NAME;
	}

	public AbstractMetaObject createChildMetaObject(IMetaEnv context, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject child = null;
		// Tags other than ErrorInfo return null and leave the collection unchanged.
		if("ErrorInfo".equals(tagName)){
			MetaDataMapErrorInfo errorInfo = new MetaDataMapErrorInfo();
			// Pre-processing runs before add, so the entry is prepared from its node before the
			// keyed collection stores it.
			errorInfo.preProcessMetaObject(context, doc, node, flag, runType);
			this.add(errorInfo);
			child = errorInfo;
		}
		return child;
	}
	
	/**
	 * Only narrows the return type; all copying is done by the parent class's clone.
	 */
	public MetaDataMapErrorInfoCollection clone(){
		MetaDataMapErrorInfoCollection newObject = (MetaDataMapErrorInfoCollection)super.clone();
		return newObject;
	}
	
	public MetaDataMapErrorInfoCollection newInstance(){
		return new MetaDataMapErrorInfoCollection();
	}
}
