/*
 * Component showing rows, iterable over IRowInfo, with per-row cells, views and colors, plus
 * insertion, deletion, sorting and scrolling.
 */
package com.vellelia.yeslibrary.ui.base;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.datatable.DataTable;

public interface IListComponent extends IComponent, Iterable<IRowInfo> {
    public int size();

    /**
     * Nullable, so a missing row or cell key may yield null.
     */
    @Nullable
    public IComponent getCellComponent(int rowIndex, String cellKey);

    public IRowInfo getRowInfo(int row);

    public int insertRow(int row);

    public boolean deleteRow(int row);

    public IListSelectManager getListSelectManager();

    /**
     * Column metadata can be fetched by cell key or by column index.
     */
    public ComponentMetaData getChildMetaData(String cellKey);

    public ComponentMetaData getChildMetaData(int cellIndex);

    public int getColumnCount();

    public String[] getColumnKeys();

    @Nullable
    public String getComponentView(int row);

    public void setComponentView(int row, @Nullable String viewKey);

    public void clear();

    /**
     * Sort orders and duplicate-check keys are passed as varargs, so zero or more may be given.
     */
    public void sort(String... orders);

    @Nullable
    public Object getValueByColumn(int row, String key);

    @Nullable
    public DataTable getDataTable();

    public void scrollTo(int index);

    public void scrollTo(int index, boolean needFocus);

    boolean checkDuplicate(String... keys);

    void updateSeqFrom(int startAt);

    void setRowBackColor(int row, @Nullable String backColor);

    void setRowHighlightColor(int row, @Nullable String highlightColor);
}
