/*
 * Tab layout item that adds a caption string to the base layout item.
 */
package com.vellelia.yeslibrary.meta.form.component.view.layout;

public class MetaLayoutTabItem extends MetaLayoutItem {

    public static final String TAG_NAME = "LayoutTabItem";

    public String getTagName() {
        return TAG_NAME;
    }

    /**
     * Empty string by default. clone copies the caption after the base clone has copied the
     * inherited state.
     */
    private String caption = "";

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getCaption() {
        return caption;
    }

    public MetaLayoutTabItem clone() {
        MetaLayoutTabItem result = (MetaLayoutTabItem) super.clone();
        result.setCaption(this.caption);
        return result;
    }

    public MetaLayoutTabItem newInstance() {
        return new MetaLayoutTabItem();
    }

}
