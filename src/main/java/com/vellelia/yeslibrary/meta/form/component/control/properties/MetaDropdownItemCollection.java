/*
 * A keyless list of dropdown items built from markup: each "DropdownItem" tag yields a new
 * MetaDropdownItem, which is pre-processed, added to this list and returned; other tags yield
 * null. It reports no child meta objects, is not a standalone node, and clone relies on the base
 * collection's clone.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaDropdownItemCollection extends GenericNoKeyCollection<MetaDropdownItem> {
    public static final String TAG_NAME = "DropdownItemCollection";

    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv ctx, Object doc, Object sourceNode, String tag, Object flag,
            int runType) throws MetaException {
        AbstractMetaObject resultMetaObject = null;
        if ("DropdownItem".equals(tag)) {
            MetaDropdownItem metaDropdownItem = new MetaDropdownItem();
            // The item is pre-processed with the same context, document, source node, flag and run
            // type before it is added and returned.
            metaDropdownItem.preProcessMetaObject(ctx, doc, sourceNode, flag, runType);
            this.add(metaDropdownItem);
            resultMetaObject = metaDropdownItem;
        }
        return resultMetaObject;
    }

    @Override
    public boolean isStandaloneNode() {
        return false;
    }

    @Override
    public MetaDropdownItemCollection clone() {
        return (MetaDropdownItemCollection)super.clone();
    }

    @Override
    public MetaDropdownItemCollection newInstance() {
        return new MetaDropdownItemCollection();
    }
}
