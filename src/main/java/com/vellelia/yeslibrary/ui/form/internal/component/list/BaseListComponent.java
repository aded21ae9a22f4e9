/*
 * Keeps an ordered list of row objects that mirrors a bound data table, one row object per table
 * bookmark, and keeps it in step as rows are reloaded, inserted, deleted, sorted or cleared. The
 * constructor finds the table by the meta's table key, registers itself as that table's change
 * listener and loads the rows. Later reloads of the same table reuse row objects by bookmark, so
 * per-row components and styling survive. Insert and delete can also edit the table, then renumber
 * row indexes and the "Sequence" column. setColumnInfo supplies column metadata and the default
 * row style, and must run before the column lookups are used; subclasses create row content and
 * redraw rows.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.datatable.struct.SortCriteria;
import com.vellelia.yeslibrary.common.util.ExprValueUtil;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.IListSelectManager;
import com.vellelia.yeslibrary.ui.base.IRowInfo;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.css.CSSViewInfo;
import com.vellelia.yeslibrary.ui.form.OnDataTableChangeListener;
import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class BaseListComponent<M extends MetaComponent, I extends IComponentImpl> extends BaseComponent<M, I, Void> implements IListComponent, OnDataTableChangeListener {
    /**
     * Rows in display order; each row's row index equals its position here, which insert, delete
     * and reload keep true by renumbering.
     */
    private final List<IRowInfo> list = new ArrayList<>();
    /**
     * Null until a table is loaded; most operations then skip the table and work on the row list
     * only.
     */
    @Nullable
    private DataTable dataTable;
    /**
     * Column metadata by column position; columnMap maps a cell key to an index into this list.
     */
    protected List<ComponentMetaData> cmdArray;
    private Map<String, Integer> columnMap;
    private int columnCount;
    private String[] columnKeys;

    @Nullable
    private AttrsMap rowAttrsMap;  //行默认样式表定义
    @Nullable
    private CSSViewInfo rowViewInfo;  //行默认样式表定义转换来的行视图信息
    private boolean updateRowAttrsMap; //是否根据行动态属性修改过

    /**
     * If the form has no table for the key, the component stays unbound with no rows and no
     * listener.
     */
    public BaseListComponent(M meta, IForm form, @Nullable IListComponent parent) {
        super(meta, form, parent);
        DataTable dataTable = form.getTable(meta.getTableKey());
        if (dataTable != null) {
            form.registerDataTableListener(dataTable.getKey(), this);
            onLoadDataTable(dataTable);
        }
    }

    @Override
    public void onLoadDataTable(DataTable dataTable) {
        // The animation runs only on the change from no rows to some rows, e.g. an old table that
        // is null or empty replaced by one with 3 rows.
        if ((this.dataTable == null || this.dataTable.size() <= 0) && (dataTable != null && dataTable.size() > 0)) { //第一次绑定数据时设置布局动画
            this.clearPromptImageFlag();
            this.setLayoutAnimation();
        }
        // A different table object rebuilds every row object, indexed in cursor order.
        if (this.dataTable != dataTable) { //不同的表
            this.dataTable = dataTable;
            list.clear();
            if (dataTable == null) {
                return;
            }
            // beforeFirst resets the cursor so that next() visits every row starting at the first.
            dataTable.beforeFirst();
            int i = 0;
            while (dataTable.next()) {
                int bookmark = dataTable.getBookmark();
                list.add(createRowInfo(this, bookmark, i));
                i++;
            }
        } else {
            // Same table reloaded: old rows are indexed by bookmark and reused. Old bookmarks
            // [10,11,12], with 11 deleted and 13 added, give [10 at index 0, 12 at index 1, new 13
            // at index 2].
            SparseArray<IRowInfo> temList = new SparseArray<>(list.size());
            for (IRowInfo row : list) {
                temList.append(row.getBookmark(), row);
            }
            list.clear();
            // Reached only when both the old and the new table are null; the list was already
            // emptied above.
            if (dataTable == null) {
                return;
            }
            dataTable.beforeFirst();
            int i = 0;
            while (dataTable.next()) {
                int bookmark = dataTable.getBookmark();
                IRowInfo row = temList.get(bookmark);
                if (row == null) {
                    row = createRowInfo(this, bookmark, i);
                } else {
                    ((RowInfo) row).setRowIndex(i);
                }
                list.add(row);
                i++;
            }
        }
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    @Nullable
    public IComponent getCellComponent(int row, String key) {
        // Out-of-range rows return null instead of throwing.
        if (row >= 0 && row < list.size()) {
            return list.get(row).findComponent(key);
        } else {
            return null;
        }
    }

    @Override
    public IRowInfo getRowInfo(int row) {
        // No range check; a bad index throws from the backing list.
        return list.get(row);
    }

    @Override
    public int insertRow(int index) {
        return insertRow(index, true);
    }

    /**
     * Out-of-range indexes are clamped to an append, e.g. size 4 with index -1 or 9 becomes 4.
     * With updateDataTable false the table must already hold a row at that index, because its
     * bookmark is read either way. Returns the index actually used.
     */
    public final int insertRow(int index, boolean updateDataTable) {
        this.clearPromptImageFlag();
        if (index < 0) {
            index = list.size();
        } else if (index > list.size()) {
            index = list.size();
        }

        // Without a table the new row gets bookmark -1.
        int bk = -1;
        if (dataTable != null) {
            if (updateDataTable) {
                dataTable.insert(index);
            }
            bk = dataTable.getBookmark(index);
        }
        list.add(index, createRowInfo(this, bk, index));
        // The rows after the insertion point shift down one; inserting at 1 in a 3-row list
        // renumbers the old rows 1 and 2 as 2 and 3.
        if (index < list.size() - 1) {
            for (int i = index + 1; i < list.size(); i++) {
                ((RowInfo) list.get(i)).setRowIndex(i);
            }
        }
        // Sequences are renumbered only when this call edited the table itself.
        if (updateDataTable) {
            updateSeqFrom(index);
        }
        return index;
    }

    @Override
    public boolean deleteRow(int index) {
        return deleteRow(index, true);
    }

    /**
     * An out-of-range index returns false and changes nothing. The table cursor is moved to the
     * row's bookmark first, because delete works on the current row.
     */
    public final boolean deleteRow(int index, boolean updateDataTable) {
        if (index >= 0 && index < size()) {
            this.clearPromptImageFlag();
            IRowInfo row = list.get(index);
            if (dataTable != null && updateDataTable) {
                int bk = row.getBookmark();
                dataTable.setBookmark(bk);
                dataTable.delete();
            }
            int oldSize = list.size();
            list.remove(index);
            int newSize = list.size();
            // Renumbering is needed only when a row followed the removed one.
            if (newSize != oldSize && index < newSize) { //有影响到
                for (int i = index; i < list.size(); i++) {
                    ((RowInfo) list.get(i)).setRowIndex(i);
                }
            }
            if (updateDataTable) {
                updateSeqFrom(index);
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public IListSelectManager getListSelectManager() {
        // No selection support at this level; callers get the shared NULL manager.
        return IListSelectManager.NULL;
    }

    @NonNull
    @Override
    public Iterator<IRowInfo> iterator() {
        return list.iterator();
    }


    @Override
    public ComponentMetaData getChildMetaData(String cellKey) {
        // Returns null for an unknown key; throws if setColumnInfo has not run yet.
        if (columnMap.containsKey(cellKey)) {
            return cmdArray.get(columnMap.get(cellKey));
        }
        return null;
    }

    @Override
    public ComponentMetaData getChildMetaData(int columnIndex) {
        return cmdArray.get(columnIndex);
    }

    @Override
    public int getColumnCount() {
        return columnCount;
    }

    @Override
    public String[] getColumnKeys() {
        return columnKeys;
    }


    @Override
    public void clear() {
        clear(true);
    }

    /**
     * The bound table reference is kept; only its rows are cleared, and only when updateDataTable
     * is true.
     */
    public final void clear(boolean updateDataTable) {
        list.clear();
        if (dataTable != null && updateDataTable) {
            dataTable.clear();
        }
    }

    @Override
    public void sort(String... cols) {
        if (dataTable == null) {
            return;
        }
        SortCriteria[] sorts = new SortCriteria[cols.length];
        for (int i = 0; i < cols.length; i++) {
            sorts[i] = new SortCriteria(cols[i], true);
        }
        dataTable.setSort(sorts);
        onLoadDataTable(dataTable);
    }


    @Nullable
    @Override
    public Object getValueByColumn(int index, String key) {
        if (dataTable == null) {
            IComponent comp = getCellComponent(index, key);
            return comp == null ? null : comp.getValue();
        } else {
            try {
                return dataTable.getObject(index, key);
            } catch (Exception e) {
                return null;
            }
        }
    }

    @Nullable
    @Override
    public DataTable getDataTable() {
        return dataTable;
    }

    @Override
    public boolean checkDuplicate(String... colKeys) {
        final int colSize = colKeys.length;
        HashSet<ArrayList<Object>> set = new HashSet<>();
        for (IRowInfo row : this) {
            ArrayList<Object> values = new ArrayList<>(colSize);
            for (String colKey : colKeys) {
                values.add(ExprValueUtil.convertValue(row.findComponent(colKey).getValue()));
            }
            if (set.contains(values)) {
                return true;
            } else {
                set.add(values);
            }
        }
        return false;
    }

    /**
     * Also builds the default row view info from the style map; rows use it unless they carry
     * their own.
     */
    public void setColumnInfo(List<ComponentMetaData> cmdArray, Map<String, Integer> columnMap, int columnCount, String[] columnKeys, @Nullable AttrsMap rowAttrsMap) {
        this.cmdArray = cmdArray;
        this.columnMap = columnMap;
        this.columnCount = columnCount;
        this.columnKeys = columnKeys;
        this.rowAttrsMap = rowAttrsMap;
        this.rowViewInfo = CSSAttrsHelper.newBaseViewInfo(form.getAppProxy().getResourceManager(), rowAttrsMap);
    }


    @Override
    public void updateSeqFrom(int row) {
        if (dataTable == null)
            return;
        int seqIndex = dataTable.getMetaData().findColumnIndexByKey("Sequence");
        if (seqIndex == -1) {
            return;
        }
        int curValue = 0;
        if (row > 0) {
            int curBookmark = list.get(row - 1).getBookmark();
            dataTable.setBookmark(curBookmark);
            Integer prevValue = dataTable.getInt(seqIndex);
            if (prevValue != null) {
                curValue = prevValue;
            }
        }
        for (int i = row; i < list.size(); i++) {
            IRowInfo viewRow = list.get(i);
            dataTable.setBookmark(viewRow.getBookmark());
            Integer sequence = dataTable.getInt(seqIndex);
            if (sequence != null && sequence > curValue) { //达到排序的结尾
                break;
            } else {
                sequence = curValue + 1;
                dataTable.setInt(seqIndex, sequence);
                curValue = sequence;
            }
        }
    }

    @Override
    public void setRowBackColor(final int rowIndex, @Nullable String backColor) {
        if (rowAttrsMap == null || rowIndex < 0 || rowIndex >= size()) {
            return;
        }
        updateRowAttrsMap = true;
        IRowInfo rowInfo = getRowInfo(rowIndex);
        AttrsMap newAttrsMap = rowAttrsMap.clone();
        CSSAttrsHelper.setBackColor(newAttrsMap, backColor);
        CSSViewInfo newViewInfo = CSSAttrsHelper.newBaseViewInfo(form.getAppProxy().getResourceManager(), newAttrsMap);
        rowInfo.setViewInfo(newViewInfo);
        notifyItemChanged(rowIndex);
    }

    @Override
    public void setRowHighlightColor(int rowIndex, @Nullable String highlightColor) {
        if (rowAttrsMap == null || rowIndex < 0 || rowIndex >= size()) {
            return;
        }
        updateRowAttrsMap = true;
        IRowInfo rowInfo = getRowInfo(rowIndex);
        AttrsMap newAttrsMap = rowAttrsMap.clone();
        CSSAttrsHelper.setHighlightColor(newAttrsMap, highlightColor);
        CSSViewInfo newViewInfo = CSSAttrsHelper.newBaseViewInfo(form.getAppProxy().getResourceManager(), newAttrsMap);
        rowInfo.setViewInfo(newViewInfo);
        notifyItemChanged(rowIndex);
    }

    protected abstract void notifyItemChanged(int rowIndex);


    /**
     * Until any per-row color is set, every row gets the default style; after that, rows without
     * their own style fall back to the default.
     */
    public void loadRowViewInfo(int rowIndex, @NonNull View view) {
        if (updateRowAttrsMap && rowIndex >= 0 && rowIndex < size()) {
            CSSViewInfo rowViewInfo = getRowInfo(rowIndex).getViewInfo();
            if (rowViewInfo == null) {
                rowViewInfo = this.rowViewInfo;
            }
            CSSAttrsHelper.loadBaseViewInfo(view, rowViewInfo);
        } else {
            CSSAttrsHelper.loadBaseViewInfo(view, this.rowViewInfo);
        }
    }

    /**
     * The row index is set before the subclass hook runs, so the hook can rely on it.
     */
    private IRowInfo createRowInfo(IListComponent parent, int bk, int rowIndex) {
        RowInfo row = new RowInfo(parent, bk);
        row.setRowIndex(rowIndex);
        onCreateRowInfo(row);
        return row;
    }

    protected abstract void onCreateRowInfo(RowInfo row);

    protected void clearPromptImageFlag() { //清除占位图标记

    }

    /**
     * Hook with no default behaviour, called when the table first gets rows.
     */
    protected void setLayoutAnimation() {

    }


}
