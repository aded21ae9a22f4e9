/*
 * A script entry of the "ListView" more-item kind, created under the name "MoreItem", that adds an
 * icon string, empty by default. clone takes the MetaBaseScript copy and then sets the icon on it.
 */
package com.vellelia.yeslibrary.meta.form.component.control.listview;

import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

/**
 * <p>
 * 支持类型：ListView
 * </p>
 * 用于表示行选操作，自定义相关属性
 */
public class MetaMoreItem extends MetaBaseScript {
    private String icon = "";

    public MetaMoreItem() {
        super("MoreItem");
    }

    @Override
    public MetaMoreItem clone() {
        // The cast depends on MetaBaseScript.clone returning an object of this class.
        MetaMoreItem newObject = (MetaMoreItem) super.clone();
        newObject.setIcon(this.icon);
        return newObject;
    }

    @Override
    public MetaMoreItem newInstance() {
        return new MetaMoreItem();
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return this.icon;
    }
}
