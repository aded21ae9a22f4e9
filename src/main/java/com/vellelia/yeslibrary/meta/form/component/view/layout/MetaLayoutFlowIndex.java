/*
 * Item type used by both flow layouts. It adds an optional height to the base layout item.
 */
package com.vellelia.yeslibrary.meta.form.component.view.layout;

import com.vellelia.yeslibrary.common.def.DefSize;

public class MetaLayoutFlowIndex extends MetaLayoutItem {

    public static final String TAG_NAME = "LayoutFlowIndex";

    public String getTagName() {
        return TAG_NAME;
    }

    /**
     * Null unless setHeight is called. After the base clone, the copy receives this same DefSize
     * reference.
     */
    private DefSize height = null;

    public void setHeight(DefSize value) {
        this.height = value;
    }

    public DefSize getHeight() {
        return this.height;
    }

    public MetaLayoutFlowIndex clone() {
        MetaLayoutFlowIndex result = (MetaLayoutFlowIndex) super.clone();
        result.setHeight(this.height);
        return result;
    }

    public MetaLayoutFlowIndex newInstance() {
        return new MetaLayoutFlowIndex();
    }

}
