/*
 * Deletes the local rows of one stored document, whose ID is matched against the main table's SOID
 * column. The row _ids to delete are collected first, table by table: the main row, then for each
 * child table the rows whose _pid is one of its parent's collected ids. Parents are resolved
 * recursively before their children. Deletion runs only after all ids are collected. Work joins
 * the caller's transaction if one was open at construction; otherwise call() wraps everything in
 * its own.
 */
package com.vellelia.yeslibrary.device.localdata;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;
import com.vellelia.yeslibrary.meta.dataobject.MetaTableCollection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class ClearLocalData implements Callable<Void>, SysDBConfig {
    /**
     * Only column 0, _id, is read from query results.
     */
    private final static String[] COLUMNS = new String[] { "_id", "_pid" };

    private final long ID;
    private final MetaDataObject dataObject;
    final SQLiteDatabase database;
    private final boolean transaction;

    ClearLocalData(SQLiteDatabase database, MetaDataObject dataObject, long ID) {
        this.database = database;
        this.dataObject = dataObject;
        this.ID = ID;
        // Checked once here, so call() begins and ends its own transaction only if none was open
        // when this object was built.
        this.transaction = database.inTransaction();
    }

    @Override
    public Void call() {
        MetaTableCollection tableCollection = dataObject.getTableCollection();
        try {
            if (!transaction) {
                database.beginTransaction();
            }
            // Maps a table key to the _ids collected for it; a key being present also marks the
            // table as already visited.
            HashMap<String, List<Long>> map = new HashMap<>();
            clearMain(map);
            for (MetaTable t : tableCollection) {
                if (!map.containsKey(t.getKey())) {
                    clearTable(tableCollection, map, t);
                }
            }
            deleteTable(map);

            if (!transaction) {
                database.setTransactionSuccessful();
            }
        } finally {
            if (!transaction) {
                database.endTransaction();
            }
        }

        return null;
    }

    /**
     * Only the first matching row is taken. With no match, the main table is left out of the map,
     * so every table that depends on it is skipped and nothing is deleted.
     */
    private void clearMain( Map<String, List<Long>> map) {
        String mainKey = dataObject.getMainTableKey();
        MetaTable table = dataObject.getTable(mainKey);
        if (table == null) return;
        String selection = " SOID = ? ";
        String[] whereArgs = new String[] { ID + "" };
        Cursor cur = DBUtils.query(database, table.getBindingDBTableName(), COLUMNS, selection, whereArgs);
        if (!cur.moveToFirst()) {
            cur.close();
            return;
        }

        List<Long> list = new ArrayList<>();
        list.add(cur.getLong(0));
        map.put(mainKey, list);
        cur.close();
    }

    /**
     * For example, main row _id 7 and a detail table D whose parent is the main table: querying D
     * for _pid=7 finds rows 12 and 13, so D maps to [12, 13]. A table below D then looks up _pid
     * 12 and 13.
     */
    private void clearTable(MetaTableCollection tableCollection, Map<String, List<Long>> map, MetaTable table) {
        String parentKey = table.getParentKey();
        List<Long> parentList = null;
        if (TextUtils.isEmpty(parentKey)) {
            parentKey = dataObject.getMainTableKey();
            // A table with no parent key is treated as a child of the main table; if the main
            // table collected nothing, the table is skipped.
            if (!TextUtils.isEmpty(parentKey)) {
                parentList = map.get(parentKey);
                if (parentList == null) {
                    return;
                }
            }
        }

        if (!TextUtils.isEmpty(parentKey)) {
            parentList = map.get(parentKey);
            if (parentList == null) {
                // dfs
                clearTable(tableCollection, map, tableCollection.get(parentKey));
                parentList = map.get(parentKey);
                if (parentList == null) {
                    return;
                }
            }
        }

        Cursor cursor;
        List<Long> list = new ArrayList<>();
        if (parentList != null) {
            // One list gathers the rows found for all parent ids; putting it again on each pass
            // stores the same list.
            for (Long pid : parentList) {
                String tableName = table.getBindingDBTableName();
                String selection = String.format("%s=?", "_pid");
                cursor = DBUtils.query(database, tableName, COLUMNS, selection, new Object[] { pid });
                if (cursor.moveToFirst()) {
                    do {
                        list.add(cursor.getLong(0));
                    } while (cursor.moveToNext());
                }
                map.put(table.getKey(), list);
                cursor.close();
            }
        } else {
            // Reached only when neither the table nor the data object names a parent or main key.
            // The -1 marker tells deleteTable to empty the whole table.
            list.add(-1L);
            map.put(table.getKey(), list);
        }
    }

    /**
     * Each collected id is deleted by _id from its table, and the -1 marker deletes every row. A
     * table with an empty list is left untouched. The single-element args array is reused for each
     * delete.
     */
    private void deleteTable(final Map<String, List<Long>> map) {
        String whereClause = String.format("%s=?", "_id");
        String[] whereArgs = new String[1];
        for (Map.Entry<String, List<Long>> entry : map.entrySet()) {
            for (Long id : entry.getValue()) {
                if (id != -1L) {
                    whereArgs[0] = id.toString();
                    MetaTable t = dataObject.getTable(entry.getKey());
                    String dbTableName = t.getBindingDBTableName();
                    DBUtils.delete(database, dbTableName, whereClause, whereArgs);
                }
                else {
                    database.execSQL("delete from "+dataObject.getTable(entry.getKey()).getBindingDBTableName());
                }
            }
        }
    }
}
