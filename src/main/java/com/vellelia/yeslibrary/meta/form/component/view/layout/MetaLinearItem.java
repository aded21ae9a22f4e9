/*
 * Linear layout item with an optional height and width plus a float weight, on top of the base
 * layout item.
 */
package com.vellelia.yeslibrary.meta.form.component.view.layout;

import com.vellelia.yeslibrary.common.def.DefSize;

public class MetaLinearItem extends MetaLayoutItem {

    public static final String TAG_NAME = "LinearItem";

    public String getTagName() {
        return TAG_NAME;
    }

    /**
     * Height and width stay null until they are set.
     */
    private DefSize height = null;

    private DefSize width = null;

    /**
     * Zero until setWeight is called.
     */
    private float weight = 0;

    public void setHeight(DefSize value) {
        this.height = value;
    }

    public DefSize getHeight() {
        return this.height;
    }

    /**
     * Copies height, width and weight after the base clone. The declared return type is
     * MetaLayoutItem, so callers need a cast to reach the linear accessors.
     */
    public MetaLayoutItem clone() {
        MetaLinearItem result = (MetaLinearItem) super.clone();
        result.setHeight(this.height);
        result.setWidth(this.width);
        result.setWeight(this.weight);
        return result;
    }

    public MetaLinearItem newInstance() {
        return new MetaLinearItem();
    }

    /**
     * The width and weight accessors are final, so subclasses cannot change how these values are
     * read or stored.
     */
    public final DefSize getWidth() {
        return width;
    }

    public final void setWidth(DefSize width) {
        this.width = width;
    }

    public final float getWeight() {
        return weight;
    }

    public final void setWeight(float weight) {
        this.weight = weight;
    }

}
