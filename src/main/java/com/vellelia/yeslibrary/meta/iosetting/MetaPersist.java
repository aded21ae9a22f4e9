/*
 * Holds a keyed list of MetaIOObject entries read from a Persist element, plus a default provider
 * name that starts as an empty string. Each IOObject child element becomes one entry, preprocessed
 * from its DOM element and then appended.
 */
package com.vellelia.yeslibrary.meta.iosetting;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaPersist extends GenericKeyCollection<MetaIOObject> {
	public static final String TAG_NAME = "Persist";
	
    private String defaultProvider = "";

    /**
     * Adds nothing to the list, so the held entries are not reported as child meta objects.
     */
    @Override
    public void getChildMetaObjects(LinkedList<Object> l) {

    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv context, Object doc, Object domElement, String tagName,
                                                    Object flag, int runType) throws MetaException {
    	AbstractMetaObject resultMetaObject = null;
        // Only IOObject tags are handled; any other tag returns null. The entry is preprocessed
        // before it is added, so it is already filled from its element when it joins the
        // collection.
        if ("IOObject".equals(tagName)) {
        	MetaIOObject IOObject = new MetaIOObject();
        	IOObject.preProcessMetaObject(context, doc, domElement, flag, runType);
        	this.add(IOObject);
        	resultMetaObject = IOObject;
        }
        return resultMetaObject;
    }

    @Override
    public AbstractMetaObject newInstance() {
        return null;
    }

    public String getDefaultProvider() {
        return defaultProvider;
    }

    public void setDefaultProvider(String defaultProvider) {
        this.defaultProvider = defaultProvider;
    }
}
