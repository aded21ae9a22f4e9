/*
 * Layout metadata that reports LAYOUT_FLEXFLOW and holds its items as MetaLayoutFlowIndex
 * children. Each LayoutFlowIndex tag met while parsing yields an item that is first preprocessed
 * from the node and then appended.
 */
package com.vellelia.yeslibrary.meta.form.component.view.layout;

import com.vellelia.yeslibrary.common.def.LayoutType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

public class MetaFlexFlowLayout extends MetaComponentLayout<MetaLayoutFlowIndex> {

    public int getLayoutType() {
        return LayoutType.LAYOUT_FLEXFLOW;
    }

    public static final String TAG_NAME = "FlexFlowLayout";

    public String getTagName() {
        return TAG_NAME;
    }

    public AbstractMetaObject newInstance() {
        return new MetaFlexFlowLayout();
    }

    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
            int runType) throws MetaException {
        AbstractMetaObject resultMetaObject = null;
        // Tag names other than LayoutFlowIndex return null and add nothing.
        if (MetaLayoutFlowIndex.TAG_NAME.equals(tagName)) {
            MetaLayoutFlowIndex item = new MetaLayoutFlowIndex();
            // Preprocessing runs before add, so the item is already filled from the node when it
            // joins the layout. If preprocessing throws MetaException, the exception propagates
            // and the item is never added.
            item.preProcessMetaObject(env, doc, node, flag, runType);
            this.add(item);
            resultMetaObject = item;
            return resultMetaObject;
        }

        return resultMetaObject;
    }
}
