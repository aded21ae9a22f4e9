/*
 * Collects status-trigger definitions from child elements into an unkeyed collection, building and
 * storing one MetaStatusTrigger for each matching element and handing it back to the caller; the
 * tag constant names the collection's own element.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * Unkeyed collection of MetaStatusTrigger entries.
 */
public class MetaStatusTriggerCollection extends GenericNoKeyCollection<MetaStatusTrigger> {
    public static final String TAG_NAME = "StatusTriggerCollection";

    /**
     * Left empty, so the triggers stored in this collection are not reported here as child
     * objects.
     */
    @Override
    public void getChildMetaObjects(LinkedList<Object> result) {
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public AbstractMetaObject newInstance() {
        return new MetaStatusTriggerCollection();
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv context, Object doc, Object xmlObj, String nodeName, Object flag, int runType) throws MetaException {
        AbstractMetaObject result = null;
        // Only "StatusTrigger" elements are accepted; other names return null. The trigger is
        // added right after construction, with no preProcessMetaObject step.
        if (MetaStatusTrigger.TAG_NAME.equals(nodeName)) {
            result = new MetaStatusTrigger();
            // The trigger is stored before it is returned, so the collection already holds it when
            // the caller receives it.
            this.add((MetaStatusTrigger) result);
        }
        return result;
    }

}
