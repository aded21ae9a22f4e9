/*
 * Exposes list and grid operations to form scripts under fixed function names, each handled by a
 * private BaseViewFunctionImpl that reads its arguments by position. Most handlers locate the
 * target list from the first argument through ViewEvalContextHelper, act on rows, cells, selection
 * or backing DataTables, and return true, a row index or a value to the expression engine.
 * Handlers that add rows call context.updateRowContext on the new row before any cell is written,
 * then notify UIProcessUtil once the row is ready. ReloadGrid and ReloadTable post jobs through
 * AsyncJobUtils and report themselves as asynchronous, while ReloadTableInThread runs its job
 * directly and returns the job's result.
 */
package com.vellelia.yeslibrary.ui.form.function;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.datatable.ColumnInfo;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.datatable.DataTableMetaData;
import com.vellelia.yeslibrary.common.datatable.DataTableUtil;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.document.DocumentUtil;
import com.vellelia.yeslibrary.common.util.ExprValueUtil;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaRecyclerView;
import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableRow;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridRow;
import com.vellelia.yeslibrary.parser.BaseFunImplCluster;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.IRowInfo;
import com.vellelia.yeslibrary.ui.form.expr.BaseViewFunctionImpl;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.form.expr.mem.ViewEvalContextHelper;
import com.vellelia.yeslibrary.ui.form.internal.component.list.grid.GridDetailRow;
import com.vellelia.yeslibrary.ui.task.ChainTaskHelper;
import com.vellelia.yeslibrary.ui.task.async.AsyncJobUtils;
import com.vellelia.yeslibrary.ui.task.event.UIProcessUtil;
import com.vellelia.yeslibrary.ui.task.job.ReloadGridJob;
import com.vellelia.yeslibrary.ui.task.job.ReloadTableJob;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;

public class ViewGridFunImplCluster extends BaseFunImplCluster {
    /**
     * Each inner pair binds the name a script calls to the handler instance that evaluates it, so
     * renaming an entry changes the script-visible function name.
     */
    public Object[][] getImplTable() {
        return new Object[][]{{"CheckDuplicate", new CheckDuplicateImpl()}, {"ClearAllRows", new ClearAllRowsImpl()}, {"CopyGridRow", new CopyGridRowImpl()}, {"DeleteRow", new DeleteRowImpl()}, {"FillGridData", new FillGridDataImpl()}, {"FillGrid", new FillGridImpl()}, {"GetCellCaption", new GetCellCaptionImpl()}, {"GetCellValue", new GetCellValueImpl()}, {"GetFocusRow", new GetFocusRowImpl()}, {"GetRowCount", new GetRowCountImpl()}, {"GetRowIndex", new GetRowIndexImpl()}, {"InsertRow", new InsertRowImpl()}, {"ReloadGrid", new ReloadGridImpl()}, {"ReloadTable", new ReloadTableImpl()}, {"ReloadTableInThread", new ReloadTableInThreadImpl()}, {"RepaintGrid", new RepaintGridImpl()}, {"ReplaceTable", new ReplaceTableImpl()}, {"GetDataTable", new GetDataTableImpl()}, {"SetCellValue", new SetCellValueImpl()}, {"SetFocusRow", new SetFocusRowImpl()}, {"SetRowIndex", new SetRowIndexImpl()}, {"Sum", new SumImpl()}, {"ScrollTo", new ScrollToImpl()}};
    }

    private class CheckDuplicateImpl extends BaseViewFunctionImpl {
        private CheckDuplicateImpl() {
        }

        /**
         * Arguments are column keys, but the first one also locates the list through
         * findParentComponent rather than findListComponent. Because the loop starts at zero, that
         * same first string is also the first entry of colKeys. The result is whatever
         * checkDuplicate returns.
         */
        public Object evalImpl(String funName, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            IListComponent comp = ViewEvalContextHelper.findParentComponent(context, getString(0));
            String[] colKeys = new String[args.length];
            for (int i = 0; i < args.length; i++) {
                colKeys[i] = getString(i);
            }
            return comp.checkDuplicate(colKeys);
        }
    }

    private class ClearAllRowsImpl extends BaseViewFunctionImpl {
        private ClearAllRowsImpl() {
        }

        /**
         * The rows are removed first and then refreshImpl redraws the now-empty list; the handler
         * always returns true.
         */
        public Object evalImpl(String funName, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            IListComponent comp = ViewEvalContextHelper.findListComponent(context, getString(0));
            comp.clear();
            comp.refreshImpl();
            return Boolean.valueOf(true);
        }
    }

    private class CopyGridRowImpl extends BaseViewFunctionImpl {
        private CopyGridRowImpl() {
        }

        /**
         * Arguments are the list key, the source row, a comma-separated list of keys to override,
         * and then one override value per key. The source row comes from context.getRowIndex with
         * a default of -1, and a negative result returns -1 without inserting anything. Otherwise
         * the copy is placed directly below the source, and its index is returned.
         */
        public Object evalImpl(String funName, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            Object value;
            IListComponent comp = ViewEvalContextHelper.findListComponent(context, getString(0));
            int curRowIndex = context.getRowIndex(comp, getInt(1), Integer.valueOf(-1));
            if (curRowIndex < 0) {
                return Integer.valueOf(-1);
            }
            HashMap<String, Object> excludeValueMap = new HashMap<>();
            String excludeKeysStr = getString(2);
            if (!TextUtils.isEmpty(excludeKeysStr)) {
                String[] excludeKeys = excludeKeysStr.split(",");
                // The override values must match the keys exactly. For example, "Qty,Price" splits
                // into 2 keys, so args must hold 3 + 2 = 5 entries, or the call throws. A string
                // of only commas splits into zero keys, which skips the loop instead.
                if (excludeKeys.length <= 0 || excludeKeys.length == args.length - 3) {
                    for (int i = 0; i < excludeKeys.length; i++) {
                        excludeValueMap.put(excludeKeys[i], get(i + 3));
                    }
                } else {
                    throw new RuntimeException(context.getAppContext().getString(R.string.exc_fun_param_num_unequal, funName));
                }
            }
            // The row context moves to the new row before any value is written, so the writes made
            // through ChainTaskHelper below act in the new row's context.
            int newRowIndex = comp.insertRow(curRowIndex + 1);
            context.updateRowContext(comp, newRowIndex);
            IRowInfo rd = comp.getRowInfo(curRowIndex);
            IRowInfo newRd = comp.getRowInfo(newRowIndex);
            Iterator it = newRd.iterator();
            while (it.hasNext()) {
                IComponent component = (IComponent) it.next();
                String curKey = component.getKey();
                Object excludeValue = excludeValueMap.get(curKey);
                // An override given as null cannot be told apart from a missing key, so that cell
                // takes the source row's value instead.
                if (excludeValue == null) {
                    value = rd.findComponent(curKey).getValue();
                } else {
                    value = excludeValue;
                }
                ChainTaskHelper.setValueAtImpl(context, component, value, true);
            }
            // The insert notification is sent only after every cell of the new row has been
            // filled.
            UIProcessUtil.listInsertRow(comp, newRowIndex);
            return Integer.valueOf(newRowIndex);
        }
    }

    private class DeleteRowImpl extends BaseViewFunctionImpl {
        private DeleteRowImpl() {
        }

        /**
         * The row index comes from context.getRowIndex with no fallback default. The row is
         * deleted from the list first, and then UIProcessUtil is notified.
         */
        public Object evalImpl(String funName, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            IListComponent comp = ViewEvalContextHelper.findListComponent(context, getString(0));
            int index = context.getRowIndex(comp, getInt(1), null);
            comp.deleteRow(index);
            UIProcessUtil.listDeleteRow(comp);
            return Boolean.valueOf(true);
        }
    }

    private class FillGridDataImpl extends BaseViewFunctionImpl {
        private FillGridDataImpl() {
        }

        /**
         * Appends the rows of the DataTable passed as argument 1 to the list's own table. When
         * argument 2 is true, the existing rows are deleted first. If the list has no table, the
         * call returns true without changing anything. Afterwards the table is registered on the
         * form again under its own key, and the list is redrawn.
         */
        public Object evalImpl(String funName, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            IListComponent comp = ViewEvalContextHelper.findListComponent(context, getString(0));
            DataTable table = comp.getDataTable();
            if (table == null) {
                return Boolean.valueOf(true);
            }
            if (getBoolean(2, false)) {
                table.deleteAll();
            }
            DataTable newTable = (DataTable) get(1, null);
            // The source cursor is rewound so that the append starts from the source's first row.
            newTable.beforeFirst();
            DataTableUtil.append(newTable, table);
            context.getForm().setTable(table.getKey(), table);
            comp.refreshImpl();
            return Boolean.valueOf(true);
        }
    }

    @Deprecated
    private class FillGridImpl extends BaseViewFunctionImpl {
        private FillGridImpl() {
        }

        /**
         * Writes the columns named in arguments 2 and later from the table in argument 1 into
         * existing rows, pairing rows by position; no rows are created. Filling stops when either
         * side runs out. For example, a 5-row table and a 3-row list fill only rows 0 to 2. Cells
         * are looked up by column key and row index rather than through the list found here.
         */
        public Object evalImpl(String funName, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            IListComponent comp = ViewEvalContextHelper.findListComponent(context, getString(0));
            DataTable table = (DataTable) get(1, null);
            table.beforeFirst();
            int rowIndex = 0;
            while (table.next() && rowIndex < comp.size()) {
                for (int i = 2; i < args.length; i++) {
                    String columnKey = getString(i);
                    ChainTaskHelper.setValueAtImpl(context, ViewEvalContextHelper.findCellComponent(context, columnKey, Integer.valueOf(rowIndex)), table.getObject(columnKey), true);
                }
                rowIndex++;
            }
            return Boolean.valueOf(true);
        }
    }

    private class GetCellCaptionImpl extends BaseViewFunctionImpl {
        private GetCellCaptionImpl() {
        }

        /**
         * Returns the cell's displayed text rather than its value, and an empty string when the
         * cell has no text.
         */
        public Object evalImpl(String funName, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            IListComponent comp = ViewEvalContextHelper.findListComponent(context, getString(0));
            IComponent cell = ViewEvalContextHelper.findCellComponent(context, comp, context.getRowIndex(comp, getInt(1), null), get(2));
            String text = cell.getShowText();
            return text == null ? "" : text;
        }
    }

    private class GetCellValueImpl extends BaseViewFunctionImpl {
        private GetCellValueImpl() {
        }

        /**
         * The raw cell value passes through ExprValueUtil.convertValue so the script receives a
         * value in the form the expression engine uses.
         */
        public Object evalImpl(String funName, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            IListComponent comp = ViewEvalContextHelper.findListComponent(context, getString(0));
            return ExprValueUtil.convertValue(ViewEvalContextHelper.findCellComponent(context, comp, context.getRowIndex(comp, getInt(1), null), get(2)).getValue());
        }
    }

    private class GetFocusRowImpl extends BaseViewFunctionImpl {
        private GetFocusRowImpl() {
        }

        /**
         * Reads the list's selection manager, not the evaluation row, and returns -1 when nothing
         * is selected.
         */
        public Object evalImpl(String funName, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            Integer selectPosition = ViewEvalContextHelper.findListComponent(context, getString(0)).getListSelectManager().getSelectPosition();
            return selectPosition == null ? -1 : selectPosition;
        }
    }

    private class GetRowCountImpl extends BaseViewFunctionImpl {
        private GetRowCountImpl() {
        }

        public Object evalImpl(String funName, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            return Integer.valueOf(ViewEvalContextHelper.findListComponent(context, getString(0)).size());
        }
    }

    private class GetRowIndexImpl extends BaseViewFunctionImpl {
        private GetRowIndexImpl() {
        }

        /**
         * Returns the row that the evaluation context currently points at in the list, which can
         * differ from the selected row reported by GetFocusRow.
         */
        public Object evalImpl(String funName, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            return Integer.valueOf(context.getRowIndex(ViewEvalContextHelper.findListComponent(context, getString(0))));
        }
    }

    private class InsertRowImpl extends BaseViewFunctionImpl {
        private InsertRowImpl() {
        }

        /**
         * A missing or negative index appends at the end; for example, a list of 4 rows gets its
         * new row at index 4. The index reported by insertRow becomes the context row, and it is
         * returned.
         */
        public Object evalImpl(String funName, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            IListComponent comp = ViewEvalContextHelper.findListComponent(context, getString(0));
            Integer index = getInt(1);
            if (index == null || index.intValue() < 0) {
                index = Integer.valueOf(comp.size());
            }
            int newRowIndex = comp.insertRow(index.intValue());
            context.updateRowContext(comp, newRowIndex);
            UIProcessUtil.listInsertRow(comp, newRowIndex);
            return Integer.valueOf(newRowIndex);
        }
    }

    private class ReloadGridImpl extends BaseViewFunctionImpl {
        private ReloadGridImpl() {
        }

        /**
         * Argument 3 equal to "new", in any case, sets domType to 1; any other value leaves it at
         * 0. The job is only posted here, so true is returned before the reload finishes.
         */
        public Object evalImpl(String funName, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            int domType = 0;
            IListComponent comp = ViewEvalContextHelper.findListComponent(context, getString(0));
            boolean reloadDataType = getBoolean(1, false).booleanValue();
            String reloadTableWhere = getString(2, "");
            if ("new".equalsIgnoreCase(getString(3))) {
                domType = 1;
            }
            AsyncJobUtils.postAsyncJob(context, new ReloadGridJob(comp, reloadDataType, reloadTableWhere, domType), executor);
            return Boolean.valueOf(true);
        }

        /**
         * Reporting true marks this call as asynchronous to the caller that checks it.
         */
        public boolean checkAsync(String funName, IEvalContext context, Object[] args) {
            return true;
        }
    }

    private class ReloadTableImpl extends BaseViewFunctionImpl {
        private ReloadTableImpl() {
        }

        /**
         * Argument 0 names the table to reload on the current form. As with ReloadGrid, the job is
         * posted, and true is returned before it completes.
         */
        public Object evalImpl(String funName, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            AsyncJobUtils.postAsyncJob(context, new ReloadTableJob(context.getForm(), getString(0)), executor);
            return Boolean.valueOf(true);
        }

        public boolean checkAsync(String funName, IEvalContext context, Object[] args) {
            return true;
        }
    }

    private class ReloadTableInThreadImpl extends BaseViewFunctionImpl {
        private ReloadTableInThreadImpl() {
        }

        /**
         * Builds the same job as ReloadTable but calls runInAsyncThread directly instead of
         * posting it, and hands back whatever that call returns.
         */
        public Object evalImpl(String funName, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            return new ReloadTableJob(context.getForm(), getString(0)).runInAsyncThread();
        }
    }

    private class RepaintGridImpl extends BaseViewFunctionImpl {
        private RepaintGridImpl() {
        }

        public Object evalImpl(String funName, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            IListComponent component = ViewEvalContextHelper.findListComponent(context, getString(0));
            component.refreshImpl();
            return Boolean.valueOf(true);
        }
    }

    private class ReplaceTableImpl extends BaseViewFunctionImpl {
        private ReplaceTableImpl() {
        }

        /**
         * Replaces the rows of the document table named by argument 0 with the rows of the
         * DataTable in argument 1. Fewer than two arguments throws an error. A second argument
         * that is not a DataTable returns true and leaves the table untouched. Each copied value
         * is converted to the existing column's data type, and source columns the existing table
         * lacks are skipped.
         */
        public Object evalImpl(String funName, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            IForm form = context.getForm();
            Document document = form.getDocument();
            if (args.length < 2) {
                throw new RuntimeException(context.getAppContext().getString(R.string.exc_fun_error_arguments, funName, 2));
            }
            String key = TypeConvertor.toString(args[0]);
            Object rTable = args[1];
            if (!(rTable instanceof DataTable)) {
                return Boolean.valueOf(true);
            }
            DataTable newTable = (DataTable) rTable;
            DataTable table = document.get(key);
            DataTableMetaData metaData = table.getMetaData();
            // The old metadata is captured before clearing, so the existing table's column types
            // still drive the conversion of every copied value.
            table.clear();
            DataTableMetaData newMetaData = newTable.getMetaData();
            MetaDataObject dataObject = document.getMetaDataObject();
            MetaTable metaTable = dataObject.getMetaTable(key);
            int colCount = newMetaData.getColumnCount();
            newTable.beforeFirst();
            while (newTable.next()) {
                // A row is added through the data object's MetaTable for this key, and it takes
                // the source row's state before its columns are filled.
                DocumentUtil.newRow(metaTable, table);
                table.setState(newTable.getState());
                for (int i = 0; i < colCount; i++) {
                    ColumnInfo newInfo = newMetaData.getColumnInfo(i);
                    String columnKey = newInfo.getColumnKey();
                    int oldInfo = metaData.findColumnIndexByKey(columnKey);
                    if (oldInfo != -1) {
                        ColumnInfo info = metaData.getColumnInfo(oldInfo);
                        table.setObject(columnKey, TypeConvertor.toDataType(info.getDataType(), newTable.getObject(columnKey)));
                    }
                }
                // The "_id", "_pid" and "_state" local entries travel with each row, alongside the
                // column values.
                table.putLocalInfo("_id", newTable.getLocalInfo("_id"));
                table.putLocalInfo("_pid", newTable.getLocalInfo("_pid"));
                table.putLocalInfo("_state", newTable.getLocalInfo("_state"));
            }
            // The cursor is rewound, and the table is registered on the form again under its own
            // key so the form sees the new rows.
            table.beforeFirst();
            form.setTable(table.getKey(), table);
            return Boolean.valueOf(true);
        }
    }

    private class GetDataTableImpl extends BaseViewFunctionImpl {
        private GetDataTableImpl() {
        }

        public Object evalImpl(String funName, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            Document document = context.getForm().getDocument();
            if (document != null) {
                return document.get(getString(0));
            }
            return null;
        }
    }

    private class SetCellValueImpl extends BaseViewFunctionImpl {
        private SetCellValueImpl() {
        }

        /**
         * Argument 4, which defaults to true, is passed through to ChainTaskHelper.setValueAtImpl
         * alongside the value in argument 3.
         */
        public Object evalImpl(String funName, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            IListComponent comp = ViewEvalContextHelper.findListComponent(context, getString(0));
            ChainTaskHelper.setValueAtImpl(context, ViewEvalContextHelper.findCellComponent(context, comp, context.getRowIndex(comp, getInt(1), null), get(2)), get(3), getBoolean(4, true));
            return Boolean.valueOf(true);
        }
    }

    private class SetFocusRowImpl extends BaseViewFunctionImpl {
        private SetFocusRowImpl() {
        }

        /**
         * Scrolls to the row in argument 1, which defaults to 0, and then tries to select it. Only
         * when setSelectPosition returns true is the focus-row-changed script looked up and run.
         * The script comes from the table-row or recycler-view metadata, or from the owning grid
         * for a grid row. For any other component type, a null script is passed.
         */
        public Object evalImpl(String funName, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            IListComponent comp = ViewEvalContextHelper.findListComponent(context, getString(0));
            int rowIndex = getInt(1, 0);
            comp.scrollTo(rowIndex);
            if (comp.getListSelectManager().setSelectPosition(rowIndex)) {
                MetaBaseScript scrpIT = null;
                if (comp.getMetaComp() instanceof MetaTableRow) {
                    scrpIT = ((MetaTableRow) comp.getMetaComp()).getFocusRowChanged();
                } else if (comp.getMetaComp() instanceof MetaGridRow) {
                    // For grid rows the script belongs to the grid, so the component is cast to
                    // GridDetailRow to reach it.
                    scrpIT = ((GridDetailRow) comp).getGrid().getMetaComp().getFocusRowChanged();
                } else if (comp.getMetaComp() instanceof MetaRecyclerView) {
                    scrpIT = ((MetaRecyclerView) comp.getMetaComp()).getFocusRowChanged();
                }
                ChainTaskHelper.evalBaseScript(comp, scrpIT, null, null);
            }
            return Boolean.valueOf(true);
        }
    }

    private class SetRowIndexImpl extends BaseViewFunctionImpl {
        private SetRowIndexImpl() {
        }

        public Object evalImpl(String funName, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            IListComponent comp = ViewEvalContextHelper.findListComponent(context, getString(0));
            // Moves only the evaluation context's row in this list; the visible selection is not
            // changed.
            context.updateRowContext(comp, getInt(1));
            return Boolean.valueOf(true);
        }
    }

    private class SumImpl extends BaseViewFunctionImpl {
        private SumImpl() {
        }

        /**
         * Argument 0 both locates the list and names the cell to add up, and argument 1 is an
         * optional filter expression. When the context yields a group's first row, only that group
         * is summed; otherwise every row is. An empty list gives 0.
         */
        public Object evalImpl(String funName, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            String key = getString(0);
            String condition = getString(1);
            IListComponent parent = ViewEvalContextHelper.findParentComponent(context, key);
            Integer firstSubIndex = ViewEvalContextHelper.getGroupRowIndex(context, parent);
            BigDecimal sumValue = new BigDecimal(0);
            if (firstSubIndex != null) {
                // Only sum the rows that belong to the current group
                for (int i = firstSubIndex.intValue(), size = parent.size(); i < size; i++) {
                    IRowInfo row = parent.getRowInfo(i);
                    // The scan stops at the first row outside the group. For example, with
                    // firstSubIndex 4, where rows 4 to 6 report 4 and row 7 reports 9, rows 4 to 6
                    // are summed.
                    if (!firstSubIndex.equals(row.getFirstRowInGroup())) {
                        break;
                    }
                    sumValue = sumValue.add(oneValue(context, executor, condition, parent, i, key));
                }
            } else {
                for (int i = 0, size = parent.size(); i < size; i++) {
                    sumValue = sumValue.add(oneValue(context, executor, condition, parent, i, key));
                }
            }
            return sumValue;
        }

        @NonNull
        private BigDecimal oneValue(ViewEvalContext context, IExecutor executor, @Nullable String condition, IListComponent parent, int i, String cellKey) throws Exception {
            boolean accept = true;
            if (!TextUtils.isEmpty(condition)) {
                context.updateRowContext(parent, i);
                accept = TypeConvertor.toBoolean(context.getForm().eval(0, condition, context, null, null, executor.getEvalScope()));
            }
            if (accept) {
                IComponent cellComponent = parent.getCellComponent(i, cellKey);
                if (cellComponent != null) {
                    return TypeConvertor.toBigDecimal(cellComponent.getValue());
                }
            }
            return BigDecimal.ZERO;
        }
    }

    private class ScrollToImpl extends BaseViewFunctionImpl {
        private ScrollToImpl() {
        }

        /**
         * Scrolls the list to the row in argument 1, defaulting to 0, without changing the
         * selection or the evaluation row.
         */
        public Object evalImpl(String funName, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            ViewEvalContextHelper.findListComponent(context, getString(0)).scrollTo(getInt(1, 0).intValue());
            return true;
        }
    }
}
