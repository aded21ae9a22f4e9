/*
 * Builds a keyed collection of MetaProcess entries while a definition is parsed. The parser hands
 * each child node to createChildMetaObject, which turns only Process nodes into entries and stores
 * them in this collection itself. getChildMetaObjects reports none of them.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaNamedProcess extends GenericKeyCollection<MetaProcess> {
    public static final String TAG_NAME = "NamedProcess";

    @Override
    public void getChildMetaObjects(LinkedList<Object> result) {

    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv context, Object doc, Object xmlObj, String nodeName, Object flag, int runType) throws MetaException {
        // Any node name other than Process gives null and leaves the collection unchanged. A
        // Process entry is pre-processed against the same node before it is added.
        AbstractMetaObject result = null;
        if (MetaProcess.TAG_NAME.equals(nodeName)) {
            MetaProcess process = new MetaProcess();
            process.preProcessMetaObject(context, doc, xmlObj, flag, runType);
            this.add(process);
            result = process;

        }
        return result;
    }

    @Override
    public AbstractMetaObject newInstance() {
        return new MetaNamedProcess();
    }
}
