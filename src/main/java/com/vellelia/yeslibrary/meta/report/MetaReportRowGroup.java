/*
 * Row grouping settings for a grid cell, built on MetaBaseScript with the tag name "RowGroup". It
 * adds a tag and an item key to the base fields. clone copies the base part through super.clone,
 * casts it to this class and then sets the two fields declared here.
 */
package com.vellelia.yeslibrary.meta.report;

import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

public class MetaReportRowGroup extends MetaBaseScript {

    private String tag = "";
    private String itemKey = "";

    public static final String TAG_NAME = "RowGroup";

    public MetaReportRowGroup() {
        super(TAG_NAME);
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return this.tag;
    }

    public void setItemKey(String itemKey) {
        this.itemKey = itemKey;
    }

    public String getItemKey() {
        return this.itemKey;
    }

    @Override
    public MetaReportRowGroup clone() {
        MetaReportRowGroup newRowGroup = (MetaReportRowGroup) super.clone();
        newRowGroup.setTag(this.tag);
        newRowGroup.setItemKey(this.itemKey);
        return newRowGroup;
    }

    @Override
    public MetaReportRowGroup newInstance() {
        return new MetaReportRowGroup();
    }
}
