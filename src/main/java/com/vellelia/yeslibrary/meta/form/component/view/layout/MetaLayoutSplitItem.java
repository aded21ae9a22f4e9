/*
 * Split layout item that adds a size to the base layout item.
 */
package com.vellelia.yeslibrary.meta.form.component.view.layout;

import com.vellelia.yeslibrary.common.def.DefSize;

public class MetaLayoutSplitItem extends MetaLayoutItem {

    public static final String TAG_NAME = "LayoutSplitItem";

    public String getTagName() {
        return TAG_NAME;
    }

    /**
     * Null until setSize is called. clone passes this same DefSize reference to the copy after the
     * base clone.
     */
    private DefSize size = null;

    public void setSize(DefSize value) {
        this.size = value;
    }

    public DefSize getSize() {
        return this.size;
    }

    public MetaLayoutSplitItem clone() {
        MetaLayoutSplitItem result = (MetaLayoutSplitItem) super.clone();
        result.setSize(this.size);
        return result;
    }

    public MetaLayoutSplitItem newInstance() {
        return new MetaLayoutSplitItem();
    }

}
