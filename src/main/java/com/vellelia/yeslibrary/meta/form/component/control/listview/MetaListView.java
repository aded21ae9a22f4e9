/*
 * Describes a list view, a recycler view that scrolls vertically (default orientation 1, where the
 * gallery uses 0) and adds a row height that defaults to DEFAULT_HEIGHT (30) and a header flag
 * that is off by default. clone takes the MetaRecyclerView copy and then sets both fields on it.
 */
package com.vellelia.yeslibrary.meta.form.component.control.listview;

import com.vellelia.yeslibrary.common.def.ControlType;

public class MetaListView extends MetaRecyclerView {

    // Tag Name
    public static final String TAG_NAME = "ListView";

    // 默认高度
    public static final int DEFAULT_HEIGHT = 30;

    /**
     * 行高
     */
    private int rowHeight = DEFAULT_HEIGHT;

    /**
     * 是否显示标头
     */
    private boolean showHead = false;

    /**
     * 获取行高. <br>
     * 默认值为30.
     *
     * @return
     */
    public int getRowHeight() {
        return rowHeight;
    }

    /**
     * 设置行高.
     *
     * @param rowHeight
     */
    public void setRowHeight(int rowHeight) {
        this.rowHeight = rowHeight;
    }

    public boolean isShowHead() {
        return this.showHead;
    }

    public void setShowHead(boolean flag) {
        this.showHead = flag;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public int getControlType() {
        return ControlType.LISTVIEW;
    }

    @Override
    public MetaListView clone() {
        MetaListView newObject = (MetaListView) super.clone();
        newObject.setRowHeight(rowHeight);
        newObject.setShowHead(showHead);
        return newObject;
    }

    @Override
    public MetaListView newInstance() {
        return new MetaListView();
    }

    // 垂直方向
    @Override
    public int getDefaultOrientation() {
        return 1;
    }

}
