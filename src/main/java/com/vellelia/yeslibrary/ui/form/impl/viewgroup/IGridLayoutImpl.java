/*
 * View-group contract that also lets callers set the grid's column count.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup;

public interface IGridLayoutImpl extends IViewGroupImpl {
    void setColumnCount(int columnCount);
}
