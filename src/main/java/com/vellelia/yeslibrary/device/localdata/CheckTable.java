/*
 * Brings the local SQLite schema in line with a data object's metadata. For an ENTITY object, each
 * persisted table is looked up in sqlite_master. A missing table is created with _id, _pid, its
 * persisted columns and _state. For an existing table, the stored CREATE statement is scanned for
 * column names, and persisted columns not found there are added with ALTER TABLE inside one
 * transaction. sqlType maps each data type to the SQLite column type used in both paths.
 */
package com.vellelia.yeslibrary.device.localdata;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vellelia.yeslibrary.common.def.DataObjectPrimaryType;
import com.vellelia.yeslibrary.common.def.DataType;
import com.vellelia.yeslibrary.meta.dataobject.MetaColumn;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;
import com.vellelia.yeslibrary.meta.dataobject.MetaTableCollection;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

public class CheckTable implements Callable<Boolean> {
    final SQLiteDatabase database;
    final MetaDataObject dataObject;

    public CheckTable(SQLiteDatabase database, MetaDataObject dataObject) {
        this.database = database;
        this.dataObject = dataObject;
    }

    @Override
    public Boolean call() throws Exception {
        // Only data objects with primary type ENTITY are checked.
        if (dataObject.getPrimaryType() != DataObjectPrimaryType.ENTITY) {
            return false;
        }
        MetaTableCollection tableCollection = dataObject.getTableCollection();
        // A data object without a table collection has nothing to check.
        if (tableCollection != null) {
            for (MetaTable metaTable : tableCollection) {
                checkTable(metaTable);
            }
        }
        // After checking, the result is null, not true; only a non-entity object yields false.
        return null;
    }

    void checkTable(MetaTable table) {
        if (!table.isPersist()) {
            return;
        }
        // Looks the table up by type 'table' and its bound name; result column 2 holds the CREATE
        // statement SQLite stored for it.
        Cursor cur = database.query("sqlite_master", new String[]{"type"
                , "name", "sql"}
                , "type=? AND name=?"
                , new String[]{"table", table.getBindingDBTableName()}, null, null, null);
        try {
            if (cur.getCount() == 0) {
                createTable(table);
            } else {
                // Only the first row is read; a table name matches at most one 'table' entry.
                cur.moveToFirst();
                String sql = cur.getString(2);
                updateTable(sql, table);
            }
        } finally {
            cur.close();
        }
    }

    /**
     * Besides the persisted columns, every table gets _id (autoincrement key), _pid (parent row
     * id) and _state. Data columns are declared with the type their data type is stored as, so
     * that text arguments compare as numbers with numeric columns.
     */
    void createTable(MetaTable table) {
        // With one persisted TEXT column A the result is: CREATE TABLE 'T' ('_id' INTEGER PRIMARY
        // KEY AUTOINCREMENT NOT NULL,'_pid' INTEGER ,'A' TEXT, '_state' INTEGER ). Every data
        // column ends with a comma, and _state closes the list, so no trailing comma is left.
        StringBuilder sb = new StringBuilder();
        sb.append(String.format("CREATE TABLE '%s' (", table.getBindingDBTableName()));
        sb.append(String.format("'%s' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,", "_id"));
        sb.append(String.format("'%s' INTEGER ,", "_pid"));
        for (MetaColumn metaColumn : table) {
            if (!metaColumn.isPersist()) {
                continue;
            }
            sb.append(String.format("'%s' %s", metaColumn.getBindingDBColumnName(), sqlType(metaColumn)));
            sb.append(',');
        }
        sb.append(String.format(" '%s' INTEGER )", "_state"));

        database.execSQL(sb.toString());
    }

    void updateTable(String sql, MetaTable table) {
        // Names are compared exactly as text, so a column whose stored name differs only in case
        // counts as missing.
        Set<String> columnSet = matchSql(sql);
        // Keyed by column name, so a column listed twice in the metadata is added once. A HashMap
        // gives no fixed order to the ALTER statements.
        HashMap<String, String> appendColumn = new HashMap<>();
        for (MetaColumn metaColumn : table) {
            if (!metaColumn.isPersist()) {
                continue;
            }
            String column = metaColumn.getBindingDBColumnName();
            if (!columnSet.contains(column)) {
                appendColumn.put(column, sqlType(metaColumn));
            }
        }

        // If any ALTER throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls back every column added here.
        try {
            database.beginTransaction();
            for (String columnName : appendColumn.keySet()) {
                database.execSQL(String.format("alter table '%s' add '%s' %s ", table.getBindingDBTableName(), columnName, appendColumn.get(columnName)));
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** The column type for the way DBUtils.dataTable2DB stores the column's data type. */
    private static String sqlType(MetaColumn column) {
        // Any data type not listed, including unknown codes, is stored as TEXT.
        switch (column.getDataType()) {
            case DataType.INT:
            case DataType.BOOLEAN:
            case DataType.LONG:
            case DataType.DATETIME:
            case DataType.DATE:
                return "INTEGER";
            case DataType.NUMERIC:
            case DataType.DOUBLE:
            case DataType.FLOAT:
                return "REAL";
            case DataType.BINARY:
                return "BLOB";
            default:
                return "TEXT";
        }
    }

    /**
     * Scans a CREATE TABLE statement one character at a time to collect column names. canMarch
     * turns on after '(' or ',' outside a name, meaning the next token is a column name. It turns
     * off once a name is captured, so the type and constraints after it are skipped until the next
     * comma. For "CREATE TABLE 'T' ('_id' INTEGER ..., '_pid' INTEGER ,'A' TEXT, '_state' INTEGER
     * )", 'T' is ignored because no '(' has been seen yet, and the result is {_id, _pid, A,
     * _state}.
     */
    private static Set<String> matchSql(String sql) {
        // Scanner states: outside a token, inside a double-quoted name, inside a single-quoted
        // name, or inside an unquoted token; index keeps the position where the current token
        // began.
        final int _NONE = 0;
        final int _LEFT_DOUBLE_QUOTATION_MARKS = 1;
        final int _LEFT_SINGLE_QUOTATION_MARKS = 2;
        final int _DATA_TYPE = 3;
        int type = _NONE;
        int index = -1;
        boolean canMarch = false;

        HashSet<String> columnSet = new HashSet<>();

        int len = sql.length();

        for (int i = 0; i < len; i++) {
            char c = sql.charAt(i);
            switch (c) {
                case ',':
                    canMarch = true;
                    break;
                case '(':
                    if (type == _NONE) {
                        canMarch = true;
                    }
                    break;
                case ')':
                    // A ')' outside a name ends the column list, so nothing after it is captured.
                    if (type == _NONE) {
                        canMarch = false;
                    }
                    break;
                case '\'':
                    // A name must close with the same quote that opened it; the other quote
                    // character inside it is ignored.
                    if (canMarch) {
                        if (type == _NONE) {
                            type = _LEFT_SINGLE_QUOTATION_MARKS;
                            index = i;
                        } else if (type == _LEFT_SINGLE_QUOTATION_MARKS) {
                            type = _NONE;
                            String name = sql.substring(index + 1, i);
                            columnSet.add(name);
                            canMarch = false;
                        }
                    }
                    break;
                case '"':
                    if (canMarch) {
                        if (type == _NONE) {
                            type = _LEFT_DOUBLE_QUOTATION_MARKS;
                            index = i;
                        } else if (type == _LEFT_DOUBLE_QUOTATION_MARKS) {
                            type = _NONE;
                            String name = sql.substring(index + 1, i);
                            columnSet.add(name);
                            canMarch = false;
                        }
                    }
                    break;
                default:
                    if (canMarch) {
                        // Spaces before a token are skipped, so ", 'A'" still reaches the quote
                        // with matching enabled.
                        if (c != ' ' && type == _NONE) {
                            type = _DATA_TYPE;
                            index = i;
                        } else if (type == _DATA_TYPE && c == ' ') {
                            type = _NONE;
                            String name = sql.substring(index + 1, i);
                            columnSet.add(name);
                            canMarch = false;
                        }
                    }
                    break;
            }
        }
        return columnSet;
    }
}
