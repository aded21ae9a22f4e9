package com.vellelia.yeslibrary.ui.form.internal.component.select.item;

import com.vellelia.yeslibrary.ui.form.internal.component.select.IItem;

/**
 * One entry of a combo box, check list box or segmented control: the caption shown and the value
 * stored.
 */
public class Item implements IItem {

    private static final long serialVersionUID = 1L;

    public final String text;
    public final String value;

    public Item(String text, String value) {
        this.text = text;
        this.value = value;
    }

    /**
     * For values read straight from a query result; null stays null.
     */
    public Item(Object text, Object value) {
        this(text == null ? null : text.toString(), value == null ? null : value.toString());
    }

    @Override
    public String getCaption() {
        return text;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return text;
    }
}
