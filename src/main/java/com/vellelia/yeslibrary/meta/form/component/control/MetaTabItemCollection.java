/*
 * Holds the TabItem entries of a TabItemCollection element in a generic collection without keys.
 * While the element is read, each TabItem child tag creates a MetaTabItem, appends it and returns
 * it so it can be filled in. Any other tag yields null.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * <TabItemCollection>
 */
public class MetaTabItemCollection extends GenericNoKeyCollection<MetaTabItem> {
    public MetaTabItemCollection() {
    }
    public static final String TAG_NAME = "TabItemCollection";

    /**
     * Reports no children, so items added through createChildMetaObject are not listed through
     * this method.
     */
    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public boolean isStandaloneNode() {
        return false;
    }


    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv context, Object document, Object parentNode, String tagName,
        Object flag, int runType) throws MetaException {
        AbstractMetaObject child = null;
        if ("TabItem".equals(tagName)) {
            MetaTabItem o = new MetaTabItem();
            // Items are appended in the order their tags are read, and no duplicate check is made.
            this.add(o);
            child = o;
        }
        return child;
    }
    
    @Override
    public MetaTabItemCollection clone() {
        return (MetaTabItemCollection) super.clone();
    }
    
    public MetaTabItemCollection newInstance() {
        return new MetaTabItemCollection();
    }
}
