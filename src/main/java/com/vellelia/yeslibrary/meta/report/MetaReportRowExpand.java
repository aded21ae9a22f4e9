/*
 * Row expansion settings for a grid cell, built on MetaBaseScript with the tag name "RowExpand"
 * passed to its constructor. It adds a data type code, a tag and an item key to the base fields.
 * clone takes the copy from super.clone, casts it to this class and then copies the three fields
 * declared here.
 */
package com.vellelia.yeslibrary.meta.report;

import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

public class MetaReportRowExpand extends MetaBaseScript {

    /**
     * Data type starts at -1 and is only stored and copied here.
     */
    private int dataType = -1;
    private String tag = "";
    private String itemKey = "";

    public static final String TAG_NAME = "RowExpand";

    public MetaReportRowExpand() {
        super(TAG_NAME);
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getDataType() {
        return this.dataType;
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
    public MetaReportRowExpand clone() {
        // The cast requires super.clone to return an instance of this class; the fields below are
        // set on top of whatever the base class copied.
        MetaReportRowExpand newRowExpand = (MetaReportRowExpand) super.clone();
        newRowExpand.setDataType(this.dataType);
        newRowExpand.setTag(this.tag);
        newRowExpand.setItemKey(this.itemKey);
        return newRowExpand;
    }

    @Override
    public MetaReportRowExpand newInstance() {
        return new MetaReportRowExpand();
    }
}
