/*
 * Script functions on a DataTable taken from the call's context: clearing, cursor moves, appending
 * and inserting rows, sorting, size and deep cloning. Each implementation fetches the table from
 * the context and calls DataTable methods on it. It returns either the table itself, true, or the
 * DataTable method's own result.
 */
package com.vellelia.yeslibrary.parser.function;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.datatable.struct.SortCriteria;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.parser.BaseFunImplCluster;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.form.expr.ViewObjectContext;

public class DataTableFunImplCluster extends BaseFunImplCluster {
    @Override
    public Object[][] getImplTable() {
        // Rows list the script names, aliases included, followed by one implementation instance;
        // for example, clear, deleteAll and deleteall share one Clear object.
        return new Object[][]{
                {"clear", "deleteAll", "deleteall", new Clear()},
                {"beforeFirst", "beforefirst", new BeforeFirst()},
                {"append", new Append()},
                {"sort", new Sort()},
                {"size", new Size()},
                {"previous", new Previous()},
                {"next", new Next()},
                {"insert", new Insert()},
                {"first", new First()},
                {"clone", new Clone()},
        };
    }

    private class Clear extends ObjFunctionImpl<DataTable> {
        @Override
        public Object evalFun(String fn, ViewObjectContext<DataTable> context, Object[] p, IExecutor executor) throws Exception {
            DataTable table = context.get();
            table.deleteAll();
            // Returns the emptied table itself rather than a flag.
            return table;
        }
    }

    private class BeforeFirst extends ObjFunctionImpl<DataTable> {
        @Override
        public Object evalFun(String fn, ViewObjectContext<DataTable> context, Object[] p, IExecutor executor) throws Exception {
            DataTable dataTable = context.get();
            dataTable.beforeFirst();
            // Returns true, not anything reported by the cursor move.
            return true;
        }
    }

    private class Append extends ObjFunctionImpl<DataTable> {
        @Override
        public Object evalFun(String fn, ViewObjectContext<DataTable> context, Object[] p, IExecutor executor) throws Exception {
            DataTable dataTable = context.get();
            return dataTable.append();
        }
    }

    private class Sort extends ObjFunctionImpl<DataTable> {
        @Override
        public Object evalFun(String fn, ViewObjectContext<DataTable> context, Object[] p, IExecutor executor) throws Exception {
            DataTable dataTable = context.get();
            // The argument count picks the sort spec. No arguments clears it, one argument passes
            // that string with false, and two or more are read as (string, boolean) pairs.
            if (p.length == 0) {
                dataTable.setSort(null);
            } else if (p.length == 1) {
                dataTable.setSort(this.getString(0), false);
            } else {
                // Pairs are counted by integer division, so an odd trailing argument is ignored:
                // ("a", true, "b", false, "c") builds two criteria and drops "c".
                SortCriteria[] sCriteriaArray = new SortCriteria[p.length / 2];
                for (int i = 0; i < sCriteriaArray.length; i++) {
                    // Even positions are converted to strings and odd positions to booleans, both
                    // through TypeConvertor.
                    sCriteriaArray[i] = new SortCriteria(TypeConvertor.toString(p[i * 2]), TypeConvertor.toBoolean(p[i * 2 + 1]));
                }
                dataTable.setSort(sCriteriaArray);
            }
            // Sorting runs in every branch, including right after the spec is cleared.
            dataTable.sort();
            return dataTable;
        }
    }

    private class Size extends ObjFunctionImpl<DataTable> {
        @Override
        public Object evalFun(String fn, ViewObjectContext<DataTable> context, Object[] p, IExecutor executor) throws Exception {
            DataTable dataTable = context.get();
            return dataTable.size();
        }
    }

    private class Previous extends ObjFunctionImpl<DataTable> {
        @Override
        public Object evalFun(String fn, ViewObjectContext<DataTable> context, Object[] p, IExecutor executor) throws Exception {
            DataTable dataTable = context.get();
            return dataTable.previous();
        }
    }

    private class Next extends ObjFunctionImpl<DataTable> {
        @Override
        public Object evalFun(String fn, ViewObjectContext<DataTable> context, Object[] p, IExecutor executor) throws Exception {
            DataTable dataTable = context.get();
            // Returns next()'s own result straight to the script, as Previous and First do for
            // their calls.
            return dataTable.next();
        }
    }

    private class Insert extends ObjFunctionImpl<DataTable> {
        @Override
        public Object evalFun(String fn, ViewObjectContext<DataTable> context, Object[] p, IExecutor executor) throws Exception {
            DataTable dataTable = context.get();
            // A missing or null first argument falls back to the table's current position from
            // getPos, so insert() with no arguments inserts at that position.
            Integer index = getInt(0);
            if(index == null){
                index = dataTable.getPos();
            }
            return dataTable.insert(index);
        }
    }

    private class First extends ObjFunctionImpl<DataTable> {
        @Override
        public Object evalFun(String fn, ViewObjectContext<DataTable> context, Object[] p, IExecutor executor) throws Exception {
            DataTable dataTable = context.get();
            return dataTable.first();
        }
    }

    private class Clone extends ObjFunctionImpl<DataTable> {
        @Override
        public Object evalFun(String fn, ViewObjectContext<DataTable> context, Object[] p, IExecutor executor) throws Exception {
            DataTable dataTable = context.get();
            // Returns what deepClone produces, not the table held by the context.
            return dataTable.deepClone();
        }
    }
}
