/*
 * Deletes one document, found by its SOID, from the local tables that a MetaDataObject describes,
 * and runs as a Callable. call() first handles the main-table rows with that SOID, then the rows
 * of each other table whose _pid is the main row's _id. Depending on _state, a row is either
 * queued for physical deletion at the end or kept and marked with _state 3. Cursors opened along
 * the way stay in the DeleteContext until the transaction ends. If the database is already in a
 * transaction, that transaction is used and left open; otherwise call() begins and commits its
 * own.
 */
package com.vellelia.yeslibrary.device.localdata;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;
import com.vellelia.yeslibrary.meta.dataobject.MetaTableCollection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class DeleteLocalData implements Callable<Void>, SysDBConfig {

	final SQLiteDatabase database;
	final MetaDataObject dataObject;
	final long ID;
	final boolean transaction;
	
	/**
	 * The code below relies on this projection order: _id at 0, _pid at 1 and _state at 2.
	 */
	static final String[] COLUMNS = { "_id", "_pid", "_state", "SOID", "OID" };

	public DeleteLocalData(SQLiteDatabase database, MetaDataObject info, long ID) {
		this.database = database;
		this.dataObject = info;
		this.ID = ID;
		// Captured here, so whether call() manages its own transaction depends on the database
		// state when the object is built, not when it runs.
		transaction = database.inTransaction();
	}

	/**
	 * When true, deleteIO queues every non-main row for physical deletion whatever its state; the
	 * main table is not affected.
	 */
	boolean isDelete;// 額外提供的，是否要物理刪除

	class DeleteContext {
		/**
		 * Cursors by table key. A key present here also marks that table as handled, so
		 * updataTable skips it.
		 */
		Map<String, Cursor> map = new HashMap<String, Cursor>();
		/**
		 * Row _id values to remove, by database table name. They are deleted only after all tables
		 * have been scanned.
		 */
		Map<String, List<Long>> deleteMap = new HashMap<String, List<Long>>();

		void addDeleteID(String tableName, long ID) {
			List<Long> list = deleteMap.get(tableName);
			if (list == null) {
				list = new ArrayList<Long>();
				deleteMap.put(tableName, list);
			}
			list.add(ID);
		}
	}

	@Override
	public Void call() throws Exception {
		DeleteContext deleteContext = new DeleteContext();
		MetaTableCollection list = dataObject.getTableCollection();

		String mainKey = dataObject.getMainTableKey();

		try {

			if (!transaction) {
				database.beginTransaction();
			}
			// 删除主表
			updataMainTable(deleteContext);
			Cursor cur = deleteContext.map.get(mainKey);
			// If no main row has this SOID, nothing is marked or deleted.
			if (cur != null && cur.moveToFirst()) {
				for (MetaTable t : list) {
					updataTable(deleteContext, list, t, cur.getLong(0));
				}
				// 实际去删除要删除的dbtable
				deleteTable(deleteContext);
			}

			if (!transaction) {
				database.setTransactionSuccessful();
			}
		} finally {
			if (!transaction) {
				database.endTransaction();
			}
		}

		// Cursors are closed only after the transaction has ended.
		for (Cursor c : deleteContext.map.values()) {
			c.close();
		}
		return null;
	}

	void updataMainTable(DeleteContext deleteContext) {

		String mainKey = dataObject.getMainTableKey();

		MetaTable table = dataObject.getTable(mainKey);
		String filter = " SOID = ? ";
		String[] args = new String[] { ID + "" };

		Cursor cur = DBUtils.query(database, table.getBindingDBTableName(), COLUMNS, filter, args);

		if (!cur.moveToFirst()) {
			cur.close();
			return; // 找不到要删除的数据
		}

		deleteContext.map.put(table.getKey(), cur);

		int state = cur.getInt(2);

		if (state == 1) {// 新增情况，直接删掉就好了
			deleteContext.addDeleteID(table.getBindingDBTableName(), cur.getLong(0));
		} else {
			// Only the first main row's state is checked. Any state other than 1 marks every row
			// with this SOID with _state 3.
			ContentValues values = new ContentValues();
			values.put("_state", 3);
			DBUtils.update(database, table.getBindingDBTableName(), values, filter, args);
		}
	}

	void updataTable(DeleteContext deleteContext, MetaTableCollection tableCollection, MetaTable table, long mainID) {

		String key = table.getKey();
		// This skips the main table and any table already processed.
		if (deleteContext.map.get(key) != null) {
			return;
		}

		String tableName = table.getBindingDBTableName();

		String filter = String.format("%s=?", "_pid");

		Cursor cur = DBUtils.query(database, tableName, COLUMNS, filter, new Object[] { mainID });

		if (!cur.moveToFirst()) {
			cur.close();
			return;
		}

		deleteContext.map.put(key, cur);

		deleteIO(deleteContext, tableName, cur);
	}

	void deleteTable(DeleteContext deleteContext) {

		String filter = String.format("%s=?", "_id");
		String[] args = new String[1];

		for (Map.Entry<String, List<Long>> entry : deleteContext.deleteMap.entrySet()) {
			for (Long id : entry.getValue()) {
				args[0] = id.toString();
				// Runs one delete statement per queued _id, reusing the same argument array.
				DBUtils.delete(database, entry.getKey(), filter, args);
			}
		}
	}

	void deleteIO(DeleteContext deleteContext, String tableNmae, Cursor cur) {

		String filter = String.format("%s=?", "_id");
		String[] args = new String[1];

		cur.moveToFirst();
		do {
			int state = cur.getInt(2);

			// Rows queued here are removed later by deleteTable. Other rows get _state 3 by _id
			// right away.
			if (isDelete || state == 1) {
				deleteContext.addDeleteID(tableNmae, cur.getLong(0));
			} else {
				ContentValues values = new ContentValues();
				values.put("_state", 3);
				args[0] = cur.getLong(0) + "";
				DBUtils.update(database, tableNmae, values, filter, args);
			}
		} while (cur.moveToNext());
	}

}
