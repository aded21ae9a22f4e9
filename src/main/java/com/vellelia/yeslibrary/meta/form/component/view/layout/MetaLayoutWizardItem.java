/*
 * Wizard layout item that adds a caption string to the base layout item.
 */
package com.vellelia.yeslibrary.meta.form.component.view.layout;

public class MetaLayoutWizardItem extends MetaLayoutItem {

    public static final String TAG_NAME = "LayoutWizardItem";

    public String getTagName() {
        return TAG_NAME;
    }

    /**
     * Empty by default. clone sets it on the copy after the base clone returns.
     */
    private String caption = "";

    public void setCaption(String value) {
        this.caption = value;
    }

    public String getCaption() {
        return this.caption;
    }

    public MetaLayoutWizardItem clone() {
        MetaLayoutWizardItem result =  ( MetaLayoutWizardItem ) super.clone();
        result.setCaption(this.caption);
        return result;
    }

    public MetaLayoutWizardItem newInstance() {
        return new MetaLayoutWizardItem();
    }

}
