/*
 * Gathers MetaSecurityProvider entries into a keyed collection as the parser passes child nodes to
 * createChildMetaObject. getChildMetaObjects adds nothing to the caller's list.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaSecurityProviderCollection extends GenericKeyCollection<MetaSecurityProvider> {
    public static final String TAG_NAME = "SecurityProviderCollection";

    @Override
    public void getChildMetaObjects(LinkedList<Object> result) {

    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv context, Object doc, Object xmlObj, String nodeName, Object flag, int runType) throws MetaException {
        MetaSecurityProvider metaObject = null;
        if ("SecurityProvider".equals(nodeName)) {
            metaObject = new MetaSecurityProvider();
        }
        // The null check separates matching the node name from setting up the entry. Only a
        // SecurityProvider node reaches pre-processing and insertion, and any other name returns
        // null without changing the collection.
        if (metaObject != null) {
            metaObject.preProcessMetaObject(context, doc, xmlObj, flag, runType);
            this.add(metaObject);
        }
        return metaObject;
    }

    @Override
    public AbstractMetaObject newInstance() {
        return new MetaSecurityProviderCollection();
    }

}
