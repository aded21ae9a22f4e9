/*
 * A layout item that adds one integer direction value to the base layout item.
 */
package com.vellelia.yeslibrary.meta.form.component.view.layout;

public class MetaLayoutDirection extends MetaLayoutItem {

    public static final String TAG_NAME = "LayoutDirection";

    public String getTagName() {
        return TAG_NAME;
    }

    /**
     * Stays at -1 until setValue is called. clone copies it after the base clone.
     */
    private int value = -1;

    public void setValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    public MetaLayoutDirection clone() {
        MetaLayoutDirection result = (MetaLayoutDirection) super.clone();
        result.setValue(this.value);
        return result;
    }

    public MetaLayoutDirection newInstance() {
        return new MetaLayoutDirection();
    }

}
