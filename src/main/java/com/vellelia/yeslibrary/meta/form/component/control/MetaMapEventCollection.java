/*
 * Builds and holds the MetaMapEvent children of a map event collection, keyed through
 * GenericKeyCollection. createChildMetaObject creates, preprocesses and adds one event per
 * matching child tag, and clone relies on GenericKeyCollection.clone.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaMapEventCollection extends GenericKeyCollection<MetaMapEvent> {
    public static final String TAG_NAME = "MapEventCollection";
    
    /**
     * Leaves the list unchanged, so the held events are not reported through this method.
     */
    @Override
    public void getChildMetaObjects(LinkedList<Object> metaObjectList) {
    }
    
    @Override
    public String getTagName() {
        return TAG_NAME;
    }
    
    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        // Any tag name other than MetaMapEvent.TAG_NAME returns null and adds nothing.
        MetaMapEvent metaMapEvent = null;
        if (MetaMapEvent.TAG_NAME.equals(tagName)) {
            metaMapEvent = new MetaMapEvent();
            // The event is preprocessed from the node before it is added to the collection.
            metaMapEvent.preProcessMetaObject(metaEnv, doc, node, flag, runType);
            this.add(metaMapEvent);
        }
        return metaMapEvent;
    }
    
    @Override
	public MetaMapEventCollection clone(){
    	return (MetaMapEventCollection)super.clone();
    }
	
	@Override
	public MetaMapEventCollection newInstance() {
		return new MetaMapEventCollection();
	}
	
}
