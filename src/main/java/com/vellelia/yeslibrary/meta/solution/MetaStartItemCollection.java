/*
 * Keyed collection for the "StartItemCollection" element. Each "StartItem" child tag becomes a
 * MetaStartItem, which is preprocessed from its node, then added and returned; other tags return
 * null. MetaSolution.getStartItem later scans this collection by index to choose the Android start
 * entry.
 */
package com.vellelia.yeslibrary.meta.solution;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * StartItem集合
 * 
 */
public class MetaStartItemCollection extends GenericKeyCollection<MetaStartItem> {

    public static final String TAG_NAME = "StartItemCollection";

    /**
     * Adds nothing, so the items in this collection are not reported through this list.
     */
    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {

    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        AbstractMetaObject resultMetaObject = null;

        // Only an exact, case-sensitive "StartItem" match creates an entry; items are added in
        // parse order, which sets the order getStartItem scans.
        if ("StartItem".equals(tagName)) {
            MetaStartItem child = new MetaStartItem();
            child.preProcessMetaObject(env, doc, node, flag, runType);
            this.add(child);
            resultMetaObject = child;
        }

        return resultMetaObject;
    }

    @Override
    public AbstractMetaObject newInstance() {
        // Returns a fresh, empty collection with no items copied.
        return new MetaStartItemCollection();
    }
}
