/*
 * Row item for a fluid table layout with no state of its own beyond the base layout item. Cloning
 * is left entirely to the base class.
 */
package com.vellelia.yeslibrary.meta.form.component.view.layout;

public class MetaLayoutRowIndex extends MetaLayoutItem {

    public static final String TAG_NAME = "LayoutRowIndex";

    public String getTagName() {
        return TAG_NAME;
    }

    public MetaLayoutRowIndex clone() {
        return (MetaLayoutRowIndex) super.clone();
    }

    public MetaLayoutRowIndex newInstance() {
        return new MetaLayoutRowIndex();
    }

}
