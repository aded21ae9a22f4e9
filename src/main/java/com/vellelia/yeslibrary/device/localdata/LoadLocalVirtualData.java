/*
 * Reads a Document for a virtual data object from the local SQLite database, with one DataTable
 * for each MetaTable of the object. call checks the primary type. Then, for each table, it calls
 * loadByQuery when the table has a statement and loadByCondition when it has none, and it stores
 * the result under the table key. Both loaders prepare the DataTable through InitLoadDataTable,
 * collect their selection arguments as strings, run one query and copy its rows with a loadIO
 * overload. Each cursor is closed in a finally block. loadByCondition always reads the form's
 * lookup, and a FORMULA parameter evaluates through the form.
 */
package com.vellelia.yeslibrary.device.localdata;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vellelia.yeslibrary.common.datatable.ColumnInfo;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.datatable.DataTableMetaData;
import com.vellelia.yeslibrary.common.def.CondSign;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.DataObjectPrimaryType;
import com.vellelia.yeslibrary.common.def.ParameterSourceType;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.document.struct.FilterMap;
import com.vellelia.yeslibrary.common.struct.condition.ConditionItem;
import com.vellelia.yeslibrary.common.struct.condition.ConditionParas;
import com.vellelia.yeslibrary.common.struct.usrpara.Paras;
import com.vellelia.yeslibrary.common.util.ExprValueUtil;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.common.MetaCondition;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaParameter;
import com.vellelia.yeslibrary.meta.dataobject.MetaParameterCollection;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;
import com.vellelia.yeslibrary.meta.dataobject.MetaTableCollection;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.parser.EvalScope;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.model.base.IDLookup;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Builds a Document for a data object of primary type VIRTUAL. Each of its tables is filled from
 * the local SQLite database, either by the table's own statement or by the form's condition items.
 */
public class LoadLocalVirtualData implements Callable<Document> {
    private final Context context;
    private final SQLiteDatabase database;
    private final MetaDataObject dataObject;
    private final Paras paras;
    private final FilterMap filter;
    /**
     * These condition items drive loadByCondition. When this is null, the selection text and the
     * argument list both stay empty.
     */
    private final ConditionParas condition;
    private final IForm form;

    /**
     * Reads the data object, paras, filter map and condition items from the form, so the form's
     * meta form must already carry a data source with a data object.
     */
    public LoadLocalVirtualData(Context context, SQLiteDatabase database, IForm form) {
        this.context = context;
        this.database = database;
        this.form = form;
        dataObject = form.getMetaForm().getDataSource().getDataObject();
        paras = form.getParas();
        filter = form.getFilterMap();
        condition = form.getCondParas();
    }

    /**
     * Lets the caller give the data object, paras, filter and condition items directly instead of
     * reading them from the form.
     */
    LoadLocalVirtualData(IForm form, Context context, SQLiteDatabase database, MetaDataObject dataObject, Paras paras, FilterMap filter, ConditionParas condition) {
        this.form = form;
        this.context = context;
        this.database = database;
        this.dataObject = dataObject;
        this.paras = paras;
        this.filter = filter;
        this.condition = condition;
    }
    @Override
    public Document call() throws Exception {
        // Only primary type VIRTUAL is accepted. Any other type throws before any table is read.
        if (dataObject.getPrimaryType() != DataObjectPrimaryType.VIRTUAL) {
            throw new RuntimeException("condition查询不能查询非虚拟表");
        }
        Document doc = new Document(dataObject, -1);
        MetaTableCollection tableCollection = dataObject.getTableCollection();
        // A null or empty table collection gives back the new document with no tables in it.
        if (tableCollection != null && tableCollection.size() != 0) {
            for (MetaTable table : tableCollection) {
                DataTable dataTable;
                // A table with its own statement is read with that SQL and its declared
                // parameters. Any other table is filtered by the form's condition items on its
                // bound database table.
                if (table.getStatement() != null) {
                    dataTable = this.loadByQuery(table);
                } else {
                    dataTable = this.loadByCondition(table);
                }
                doc.put(table.getKey(), dataTable);
            }
            return doc;
        } else {
            return doc;
        }
    }

    /**
     * Builds a WHERE text from the condition items whose component condition targets this table,
     * then queries the bound database table for the columns that InitLoadDataTable lists. For
     * example, two matching items on columns A (sign "=") and B (sign ">") give the selection " A
     * = ? AND  B > ?" and two arguments in the same order. Items that name another table are
     * skipped and add nothing.
     */
    private DataTable loadByCondition(MetaTable metaTable) {
        InitLoadDataTable initDataTable = new InitLoadDataTable(metaTable, false);
        initDataTable.run();
        StringBuilder selection = new StringBuilder();
        ArrayList<String> selectionArgs = new ArrayList<>();
        IDLookup lookup = form.getLookup();
        if (this.condition != null) {
            int len = this.condition.size();
            for (int i = 0; i < len; ++i) {
                ConditionItem conditionItem = this.condition.get(i);
                String key = conditionItem.getKey();
                // Each condition key is looked up as a head component of the form. If that
                // component's metadata has no MetaCondition, a RuntimeException stops the whole
                // load, including tables not yet read.
                IComponent viewProxy = lookup.getHeadComponent(key);
                MetaComponent meta = viewProxy.getMetaComp();
                MetaCondition condition = meta.getCondition();
                if (condition == null) {
                    throw new RuntimeException(key + "没有查询条件");
                }

                String tableKey = condition.getTableKey();
                // The match is made against the bound database table name, not against the meta
                // table key.
                if (tableKey.equals(metaTable.getBindingDBTableName())) {
                    String columnKey = condition.getColumnKey();
                    Object value = conditionItem.getValue();
                    int controlType = conditionItem.getType();
                    // A date picker value is replaced by the getTime() result of
                    // DBUtils.getOnlyDate. A dictionary value goes through
                    // ExprValueUtil.convertValue. Values from every other control type are bound
                    // as they are.
                    switch (controlType) {
                        case ControlType.DATEPICKER: {
                            value = DBUtils.getOnlyDate(value).getTime();
                            break;
                        }
                        case ControlType.DICT: {
                            value = ExprValueUtil.convertValue(value);
                            break;
                        }
                    }
                    // AND is added only between terms, so the first term has no leading connector.
                    if (selection.length() != 0) {
                        selection.append(" AND ");
                    }
                    selection.append(String.format(" %s %s ?", columnKey, CondSign.toString(condition.getSign())));
                    // Each value is bound as its toString() text, at the same position as its
                    // placeholder.
                    selectionArgs.add(value.toString());
                }
            }
        }
        // The order of initDataTable.columns has to match dataColumnIndex, because that loadIO
        // overload reads cursor column i for entry i.
        Cursor cur = DBUtils.query(database, metaTable.getBindingDBTableName(), initDataTable.columns, selection.toString(), selectionArgs.toArray());
        try {
            loadIO(initDataTable.dataColumnIndex, cur, initDataTable.dataTable);
        } finally {
            cur.close();
        }
        return initDataTable.dataTable;
    }

    /**
     * Parameters are bound in declared order to the statement's placeholders. Source type CONST
     * adds its literal value and type FORMULA adds its evaluated formula. Any other type adds no
     * argument.
     */
    private DataTable loadByQuery(MetaTable metaTable) throws Exception {
        InitLoadDataTable initDataTable = new InitLoadDataTable(metaTable, false);
        initDataTable.run();
        ArrayList<String> selectionArgs = new ArrayList<>();
        MetaParameterCollection parameterCollection = metaTable.getParameterCollection();
        if (parameterCollection != null) {
            for (MetaParameter parameter : parameterCollection) {
                switch (parameter.getSourceType()) {
                    case ParameterSourceType.CONST: {
                        selectionArgs.add(parameter.getValue());
                        break;
                    }
                    case ParameterSourceType.FORMULA: {
                        // Each formula gets a new ViewEvalContext bound to the form and a fresh
                        // EvalScope, so no scope values carry over from one parameter to the next.
                        ViewEvalContext context = new ViewEvalContext(form);
                        context.setEvalScope(new EvalScope());
                        context.setScript(parameter.getFormula());
                        // The evaluated result is turned into text by TypeConvertor.toString
                        // before it is added as an argument.
                        selectionArgs.add(TypeConvertor.toString(form.eval(0,parameter.getFormula(),context,null,null,context.getScope())));
                        break;
                    }
                }
            }
        }
        DataTable dataTable = initDataTable.dataTable;
        // The statement runs as raw SQL, and the collected arguments fill its placeholders by
        // position.
        Cursor cursor = database.rawQuery(metaTable.getStatement().getContent(), selectionArgs.toArray(new String[0]));
        try {
            // This overload matches columns by name, because the result columns come from the
            // statement's SQL rather than from InitLoadDataTable.
            loadIO(cursor,dataTable);
        } finally {
            cursor.close();
        }
        return dataTable;
    }

    /**
     * Appends one table row for each cursor row and walks every cursor column by name. _id and
     * _pid are stored as long and _state as int in the row's local info. Any other name is looked
     * up in the table metadata, and its value is converted by DBUtils.db2DataTable for that
     * column's data type and set at the column's index. An empty cursor adds no rows.
     */
    private void loadIO(Cursor cur, DataTable table) {
        int columnCount = cur.getColumnCount();
        DataTableMetaData metaData = table.getMetaData();
        if (cur.moveToFirst()) {
            do {
                table.append();
                for (int i = 0; i < columnCount; i++) {
                    String key = cur.getColumnName(i);
                    switch (key) {
                        case "_id": {
                            table.putLocalInfo("_id", cur.getLong(i));
                            break;
                        }
                        case "_pid": {
                            table.putLocalInfo("_pid", cur.getLong(i));
                            break;
                        }
                        case "_state": {
                            table.putLocalInfo("_state", cur.getInt(i));
                            break;
                        }
                        default: {
                            ColumnInfo info = metaData.getColumnInfo(key);
                            Object value = DBUtils.db2DataTable(info.getDataType(), cur, i);
                            table.setObject(info.getColumnIndex(), value);
                        }
                    }
                }
            } while (cur.moveToNext());
        }
    }

    /**
     * Copies each row by position: cursor column i is read with infos[i].dataType and written to
     * table column infos[i].columnIndex. No names are read, so the query has to select columns in
     * the same order as infos, and no local info is written.
     */
    private void loadIO(DBColumnInfo[] infos, Cursor cur, DataTable table) {
        if (cur.moveToFirst()) {
            do {
                table.append();
                for (int i = 0; i < infos.length; i++) {
                    int columnIndex = infos[i].columnIndex;
                    Object value = DBUtils.db2DataTable(infos[i].dataType, cur, i);
                    table.setObject(columnIndex,value);
                }
            } while (cur.moveToNext());
        }
    }
}
