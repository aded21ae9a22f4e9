/*
 * Writes one Document's tables into the local SQLite database and returns the same Document, or
 * null when the data object has no tables. The main table's first row is written first, then every
 * other table in the collection, and a detail table with a parent key pulls its parent table in
 * before itself so parent rows already have local ids. A SaveInfo object passed through these
 * calls carries the main row's id and the keys already written. When no transaction was open at
 * construction, the whole save runs in one transaction of its own. On failure, the ids, parent ids
 * and OID this save assigned are put back before the exception is rethrown.
 */
package com.vellelia.yeslibrary.device.localdata;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.vellelia.yeslibrary.common.datatable.ColumnInfo;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.datatable.DataTableMetaData;
import com.vellelia.yeslibrary.common.datatable.Row;
import com.vellelia.yeslibrary.common.def.TableMode;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.meta.dataobject.MetaColumn;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;
import com.vellelia.yeslibrary.meta.dataobject.MetaTableCollection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.Callable;

public class SaveLocalData implements Callable<Document>, SysDBConfig {
	private final Document saveDoc;
	private final MetaDataObject dataObject;

	/**
	 * Database the rows are written to; a transaction is begun on it only when none was open at
	 * construction.
	 */
	final SQLiteDatabase database;
	/**
	 * True when the caller already had a transaction open at construction; then call() neither
	 * begins, marks successful nor ends one, and committing is left to the caller.
	 */
	private final boolean transaction;
	// Rows this save gave a local id, each with the parent id it had before, and the document OID
	// from before the main row's SOID was set: a failed save puts them back, as its rows are rolled
	// back.
	private final HashMap<Row, Object> newRows = new HashMap<>();
	/**
	 * Set only when a new main row receives a generated SOID; a non-null value tells the failure
	 * path to undo that SOID.
	 */
	private Long oldOID = null;

	SaveLocalData(SQLiteDatabase database, MetaDataObject dataObject, Document saveDoc) {
		this.saveDoc = saveDoc;
		this.dataObject = dataObject;
		this.database = database;
		this.transaction = database.inTransaction();
	}

	@Override
	public Document call() throws Exception {
		MetaTableCollection tableCollection = dataObject.getTableCollection();
		if (tableCollection == null || tableCollection.size() == 0) {
			// Nothing is written and no transaction is opened when there are no tables.
			return null;
		}
		try {
			// 事务开启
			if (!transaction) {
				database.beginTransaction();
			}
			// Shared by every table saved in this call, so detail tables can read the main id and
			// no table is written twice.
			SaveInfo info = new SaveInfo();
			// 保存主表
			saveMainTable(info);
			// 保存子表
			for (MetaTable table : tableCollection) {
				// The main table's key is already in saveSet after saveMainTable, so this loop
				// skips it.
				saveTable(saveDoc, info, tableCollection, table);
			}
			// 全部保存完成，设置事物成功
			if (!transaction) {
				database.setTransactionSuccessful();
			}
		} catch (Exception e) {
			// Left in place, the ids would make a later save update rows that were never stored.
			for (Row row : newRows.keySet()) {
				row.putLocalInfo(COLUMN_ID, null);
				row.putLocalInfo(COLUMN_PARENT_ID, newRows.get(row));
			}
			if (oldOID != null) {
				DataTable mainTable = saveDoc.get(dataObject.getMainTableKey());
				// first() moves to the main row, which is the only main row saveIO writes and the
				// one whose SOID was set.
				mainTable.first();
				mainTable.setLong("SOID", null);
				saveDoc.setOID(oldOID);
			}
			throw e;
		} finally {
			// 结束事物
			if (!transaction) {
				database.endTransaction();
			}
		}
		return saveDoc;
	}

	class SaveInfo {
		/**
		 * Local id of the main table's first row; stays null when the main table has no rows.
		 */
		Long mainID;
		/**
		 * Keys of tables already written in this call.
		 */
		HashSet<String> saveSet = new HashSet<>();
	}

	private void saveMainTable(SaveInfo info) throws Exception {
		String mainKey = this.dataObject.getMainTableKey();
		MetaTable table = this.dataObject.getTable(mainKey);
		if (table == null) {
			return;
		}
		DataTable dataTable = this.saveDoc.get(table.getKey());
		DBColumnInfo[] infoArrays = getColumnInfo(table, dataTable);
		// A main table with no rows writes nothing and leaves mainID null, so head and parentless
		// detail tables get no parent id.
		if (dataTable.first()) {
			// 保存主表
			saveIO(table.getBindingDBTableName(), infoArrays, dataTable, null, null, true);
			// 保留主表ID
			info.mainID = (Long) dataTable.getLocalInfo(0, COLUMN_ID);
			info.saveSet.add(mainKey);
		}
	}

	private void saveTable(Document doc, SaveInfo info, MetaTableCollection tableCollection, MetaTable table) throws Exception {
		String key = table.getKey();
		// A table can be reached twice, from the loop in call() and from a child's recursion
		// below; this check stops a second write.
		if (info.saveSet.contains(key)) {
			return;
		}
		DataTable dataTable = doc.get(key);
		DBColumnInfo[] infoArrays = getColumnInfo(table, dataTable);

		String tableName = table.getBindingDBTableName();
		String parentKey = table.getParentKey();
		// 根据不同的表模式，区别保存
		switch (table.getTableMode()) {
			case TableMode.HEAD:
				saveIO(tableName, infoArrays, dataTable, info.mainID, null, false);
				info.saveSet.add(key);
				break;
			case TableMode.DETAIL:
				// 子表要关联到父表
				if (TextUtils.isEmpty(parentKey)) {
					saveIO(tableName, infoArrays, dataTable, info.mainID, null, false);
				} else {
					// The parent table is written first so each parent row has a local id before
					// child rows look it up by bookmark.
					saveTable(saveDoc, info, tableCollection, tableCollection.get(parentKey));
					DataTable parentDataTable = saveDoc.get(parentKey);
					saveIO(tableName, infoArrays, dataTable, null, parentDataTable, false);
				}
				info.saveSet.add(key);
				break;
		}

	}
	// 保存数据表到本地数据库
	// tableName:要保存的表名
	// infos:要保存的字段数据信息
	// dataTable:要保存的数据表
	// parentID:子表需要关联的ParentID，可为null
	// parentDataTable:父表，未传入ParentID时按书签取父行ID
	// isMain:是否主表，主表只保存第一行
	private void saveIO(String tableName, DBColumnInfo[] infos, DataTable dataTable,
                        Long parentID, DataTable parentDataTable, boolean isMain) throws Exception {
		// Deleted rows are made visible so the loop also writes or removes them; visibility is
		// switched back after the loop.
		dataTable.setShowDeleted(true);
		dataTable.beforeFirst();
		while (dataTable.next()) {
			int state = dataTable.getState();
			Long id = (Long) dataTable.getLocalInfo(COLUMN_ID);

			// 已删除且本地为新增状态的数据，直接从库中删除
			if (state == 3 && id != null
					&& (int) dataTable.getLocalInfo(COLUMN_STATE) == 1) {
				DBUtils.delete(database, tableName, String.format("%s=?", COLUMN_ID),
						new String[] { id.toString() });
				continue;
			}
			// Every written row carries the table's state next to its persisted columns.
			ContentValues values = new ContentValues(infos.length);
			values.put(COLUMN_STATE, state);

			for (DBColumnInfo info : infos) {
				String key = info.columnKey;
				int columnIndex = info.columnIndex;
				Object value = dataTable.getObject(columnIndex);
				// Each persisted column is converted to its database form by DBUtils.dataTable2DB
				// under its bound column name.
				DBUtils.dataTable2DB(values, key, info.dataType, value);
			}

			boolean isNew = false;
			if (id == null) {
				isNew = true;
				long seed = DBUtils.getIDSeed(database, tableName);
				// The new id is one above the seed; with a seed of 41 the row gets id 42, and a
				// new main row without SOID then gets SOID and document OID -42.
				id = seed + 1;
				values.put(COLUMN_ID, id);
				dataTable.putLocalInfo(COLUMN_ID, id);
				// The stored state goes with the id, as a load gives it, for the deleted-row check above.
				dataTable.putLocalInfo(COLUMN_STATE, state);
				// Keyed by the row object, with the parent id it had before this block, so the
				// failure path in call() can restore both.
				newRows.put(dataTable.getRowByIndex(dataTable.getPos()), dataTable.getLocalInfo(COLUMN_PARENT_ID));
				// 保存主表，更新SOID
				if (isMain && values.get("SOID") == null) {
					oldOID = this.saveDoc.getOID();
					dataTable.setLong("SOID", -id);
					values.put("SOID", -id);
					this.saveDoc.setOID(-id);
				}
				// 更新PID
				Long pid = (Long) dataTable.getLocalInfo(COLUMN_PARENT_ID);
				// Only new, non-main rows without a parent id get one; rows already stored keep
				// the parent they have.
				if (pid == null && !isMain) {
					// 两种情况，如果传入了ParentID,那么就以传入的为准
					if (parentID != null) {
						values.put(COLUMN_PARENT_ID, parentID);
						dataTable.putLocalInfo(COLUMN_PARENT_ID, parentID);
					} else if(parentDataTable != null) {
						// 否则以父表ID为准
						int parentBookmak = dataTable.getParentBookmark();
						parentDataTable.setBookmark(parentBookmak);
						pid = (Long) parentDataTable.getLocalInfo(COLUMN_ID);
						dataTable.putLocalInfo(COLUMN_PARENT_ID, pid);
						values.put(COLUMN_PARENT_ID, pid);
					}
				}
			}

			// New rows are inserted; rows that already had a local id are updated by that id.
			if (isNew) {
				this.database.insert(tableName, null, values);
			} else {
				DBUtils.update(this.database, tableName, values, String.format("%s=?", COLUMN_ID),
						new String[] { id.toString() });
			}

			// For the main table only the first visible row is written.
			if (isMain) {
				break;
			}
		}
		dataTable.setShowDeleted(false);
	}

	/**
	 * Lists the data table's columns that the meta table has and marks as persisted, each with its
	 * bound database column name, its index in the data table and its data type, in data-table
	 * order.
	 */
	private DBColumnInfo[] getColumnInfo(MetaTable table, DataTable dataTable) {
		// 得到要保存到数据库的列
		DataTableMetaData metaData = dataTable.getMetaData();
		ArrayList<DBColumnInfo> infos = new ArrayList<>();
		for (int i = 0; i < metaData.getColumnCount(); i++) {
			ColumnInfo columnInfo = metaData.getColumnInfo(i);
			MetaColumn column = table.get(columnInfo.getColumnKey());
			if (column != null && column.isPersist()) {
				infos.add(new DBColumnInfo(column.getBindingDBColumnName(), i, columnInfo.getDataType()));
			}
		}
		return infos.toArray(new DBColumnInfo[0]);
	}

}
