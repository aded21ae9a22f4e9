package com.vellelia.yeslibrary.meta.form.component.view.layout;

import com.vellelia.yeslibrary.common.def.LayoutType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

/**
 * Column layout: each item is a span giving the column, row and spans of one component.
 */
public class MetaColumnLayout extends MetaComponentLayout<MetaLayoutSpan> {

    public static final String TAG_NAME = "ColumnLayout";

    @Override
    public int getLayoutType() {
        return LayoutType.LAYOUT_COLUMN;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    /**
     * Reads MetaLayoutSpan entries in document order; any other tag gives null.
     */
    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        if (MetaLayoutSpan.TAG_NAME.equals(tagName)) {
            return addItem(new MetaLayoutSpan(), env, doc, node, flag, runType);
        }
        return null;
    }

    @Override
    public MetaColumnLayout clone() {
        return (MetaColumnLayout) super.clone();
    }

    @Override
    public MetaColumnLayout newInstance() {
        return new MetaColumnLayout();
    }
}
