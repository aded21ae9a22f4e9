/*
 * Runs raw SQL on the local database and returns its rows as a new DataTable whose columns are
 * named after the cursor columns, except _id, _pid and _state. Those three go into each row's
 * local info instead, and _state also sets the row state. All other values are stored as the text
 * that getString returns. The cursor is closed in a finally block even when reading fails.
 */
package com.vellelia.yeslibrary.device.localdata;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vellelia.yeslibrary.common.datatable.ColumnInfo;
import com.vellelia.yeslibrary.common.datatable.DataTable;

import java.util.concurrent.Callable;

public class QueryLocalDB implements Callable<DataTable> {
    final SQLiteDatabase database;
    final String sql;
    final Object[] args;

    public QueryLocalDB(SQLiteDatabase database, String sql, Object[] args) {
        this.database = database;
        this.sql = sql;
        this.args = args;
    }

    @Override
    public DataTable call() {
        // Copies args element by element into a new array before handing it to DBUtils.rawQuery.
        Object[] selectionArgs = new Object[args.length];
        for (int i = 0; i < selectionArgs.length; ++i) {
            selectionArgs[i] = args[i];
        }
        Cursor cur = DBUtils.rawQuery(database, sql, selectionArgs);
        try {

        DataTable table = new DataTable();
        int columnCount = cur.getColumnCount();
        for (int i = 0; i < columnCount; i++) {
            String columnName = cur.getColumnName(i);
            // The three local columns get no DataTable column, so setObject below receives only
            // names that were added here.
            if (!(columnName.equals("_state") || columnName.equals("_pid") || columnName.equals("_id"))) {
                table.addColumn(new ColumnInfo(columnName));
            }
        }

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
                            // Values are kept as text whatever their SQLite storage type.
                            table.setObject(key, cur.getString(i));
                        }
                    }
                }

                // 设置当前行的状态
                int columnIndex = cur.getColumnIndex("_state");
                // getColumnIndex returns -1 when the query did not select _state, and then the row
                // state is left unchanged.
                if (columnIndex != -1) {
                    table.setState(cur.getInt(columnIndex));
                }
            } while (cur.moveToNext());
        }
        return table;
        } finally {
            cur.close();
        }
    }

}
