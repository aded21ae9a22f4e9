/*
 * Describes a border layout read from XML, reporting LayoutType.LAYOUT_BORDER and the tag
 * BorderLayout. Each MetaLayoutDirection child node becomes an item through the shared addItem
 * step of MetaComponentLayout, which preprocesses the item before adding it. Copies come from the
 * base clone, cast to this class, and newInstance gives an empty layout.
 */
package com.vellelia.yeslibrary.meta.form.component.view.layout;

import com.vellelia.yeslibrary.common.def.LayoutType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

/**
 * Border layout: each item places one component at a side or the centre.
 */
public class MetaBorderLayout extends MetaComponentLayout<MetaLayoutDirection> {

    public static final String TAG_NAME = "BorderLayout";

    @Override
    public int getLayoutType() {
        return LayoutType.LAYOUT_BORDER;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    /**
     * Reads MetaLayoutDirection entries in document order; any other tag gives null.
     */
    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        if (MetaLayoutDirection.TAG_NAME.equals(tagName)) {
            // addItem returns the item it added, so the caller gets the new direction entry.
            return addItem(new MetaLayoutDirection(), env, doc, node, flag, runType);
        }
        return null;
    }

    @Override
    public MetaBorderLayout clone() {
        return (MetaBorderLayout) super.clone();
    }

    @Override
    public MetaBorderLayout newInstance() {
        return new MetaBorderLayout();
    }
}
