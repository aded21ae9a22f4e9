/*
 * Layout metadata that reports LAYOUT_FLOW and holds its items as MetaLayoutFlowIndex children. It
 * differs from MetaFlexFlowLayout only in the layout type and tag name it returns.
 */
package com.vellelia.yeslibrary.meta.form.component.view.layout;

import com.vellelia.yeslibrary.common.def.LayoutType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

public class MetaFlowLayout extends MetaComponentLayout<MetaLayoutFlowIndex> {

    public int getLayoutType() {
        return LayoutType.LAYOUT_FLOW;
    }

    public static final String TAG_NAME = "FlowLayout";

    public String getTagName() {
        return TAG_NAME;
    }

    public AbstractMetaObject newInstance() {
        return new MetaFlowLayout();
    }

    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
            int runType) throws MetaException {
        AbstractMetaObject resultMetaObject = null;
        // Only LayoutFlowIndex creates an item. Any other tag returns null.
        if (MetaLayoutFlowIndex.TAG_NAME.equals(tagName)) {
            MetaLayoutFlowIndex item = new MetaLayoutFlowIndex();
            // The item is preprocessed before add. A MetaException from the node leaves the layout
            // without this item.
            item.preProcessMetaObject(env, doc, node, flag, runType);
            this.add(item);
            resultMetaObject = item;
            return resultMetaObject;
        }

        return resultMetaObject;
    }

}
