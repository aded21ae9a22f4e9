/*
 * Gathers the "StatusInfoItem" entries of a "StatusInfo" element into an unkeyed collection. Each
 * matching tag produces a new item that is preprocessed with the parse arguments before it is
 * appended, and no other tag is accepted.
 */
package com.vellelia.yeslibrary.meta.app;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaClientAppStatusInfo extends GenericNoKeyCollection<MetaClientAppStatusInfoItem> {

    public static final String TAG_NAME = "StatusInfo";

    public MetaClientAppStatusInfo() {
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> childNodes) {}

    /**
     * The tag comparison is case-sensitive, so "statusinfoitem" is not matched and returns null.
     * The item is appended only after preProcessMetaObject returns, so if that call throws
     * MetaException the item is not added.
     */
    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object document, Object xmlElement, String tagName, Object flag, int runType) throws MetaException {
        AbstractMetaObject child = null;
        if ("StatusInfoItem".equals(tagName)) {
            MetaClientAppStatusInfoItem item = new MetaClientAppStatusInfoItem();
            item.preProcessMetaObject(env, document, xmlElement, flag, runType);
            add(item);
            child = item;
        }
        return child;
    }

    @Override
    public AbstractMetaObject newInstance() {
        return new MetaClientAppStatusInfo();
    }
}
