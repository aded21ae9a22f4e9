/*
 * Describes a split layout read from XML. Each MetaLayoutSplitItem child node becomes an item via
 * the shared addItem step, which preprocesses it from its node before adding it, and the layout
 * itself carries one orientation. It reports LayoutType.LAYOUT_SPLIT. clone relies on the base
 * copy for the key and items and sets the orientation afterwards, since only this class holds it.
 */
package com.vellelia.yeslibrary.meta.form.component.view.layout;

import com.vellelia.yeslibrary.common.def.LayoutType;
import com.vellelia.yeslibrary.common.def.OrientationType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

/**
 * Split layout: items follow one another in the layout's orientation (OrientationType, 0 horizontal).
 */
public class MetaSplitLayout extends MetaComponentLayout<MetaLayoutSplitItem> {

    public static final String TAG_NAME = "SplitLayout";

    /**
     * Defaults to OrientationType.Horizontal; setOrientation stores any code it receives.
     */
    private int orientation = OrientationType.Horizontal;

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    @Override
    public int getLayoutType() {
        return LayoutType.LAYOUT_SPLIT;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    /**
     * Reads MetaLayoutSplitItem entries in document order; any other tag gives null.
     */
    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        if (MetaLayoutSplitItem.TAG_NAME.equals(tagName)) {
            return addItem(new MetaLayoutSplitItem(), env, doc, node, flag, runType);
        }
        return null;
    }

    @Override
    public MetaSplitLayout clone() {
        MetaSplitLayout result = (MetaSplitLayout) super.clone();
        // Copying it here gives the clone this layout's orientation, so a vertical split stays
        // vertical in the copy.
        result.setOrientation(orientation);
        return result;
    }

    @Override
    public MetaSplitLayout newInstance() {
        return new MetaSplitLayout();
    }
}
