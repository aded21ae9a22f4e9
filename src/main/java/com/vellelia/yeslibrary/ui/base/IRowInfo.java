/*
 * Describes one list row: its index, bookmark, first row of its group, CSS view info and the
 * components it holds.
 */
package com.vellelia.yeslibrary.ui.base;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.ui.css.CSSViewInfo;

public interface IRowInfo extends IFindComponent {
    public boolean containsComponent(IComponent comp);

    public int getBookmark();

    public int getRowIndex();

    public Integer getFirstRowInGroup();

    public void setFirstRowInGroup(@Nullable Integer index);

    @Nullable
    public CSSViewInfo getViewInfo();

    public void setViewInfo(@Nullable CSSViewInfo viewInfo);
}
