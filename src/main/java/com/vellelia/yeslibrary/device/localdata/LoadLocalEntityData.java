/*
 * Loads one entity document by its SOID from local SQLite tables into a Document, and runs as a
 * Callable. The main table is read first by SOID; its row state sets the document's new or normal
 * state and version fields. Its first row's _id is the key the other tables are filtered on
 * through _pid. A detail table that names a parent is loaded after that parent, so each child row
 * can be linked to a bookmark of a parent row. Cursors kept for parent lookups are gathered in one
 * map and closed when call() finishes or fails.
 */
package com.vellelia.yeslibrary.device.localdata;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.datatable.struct.RowState;
import com.vellelia.yeslibrary.common.def.DataObjectPrimaryType;
import com.vellelia.yeslibrary.common.def.TableMode;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;
import com.vellelia.yeslibrary.meta.dataobject.MetaTableCollection;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class LoadLocalEntityData implements Callable<Document> {
	private final long ID;
	private final MetaDataObject dataObject;
	private final Context context;
	
	final SQLiteDatabase database;

	LoadLocalEntityData(Context context,SQLiteDatabase database,MetaDataObject info, long ID){
		this.context = context;
		this.database = database ;
		this.dataObject = info;
		this.ID = ID;
	}
	

	@Override
	public Document call() throws Exception {
		// Only primary type ENTITY can be loaded.
		if(dataObject.getPrimaryType() != DataObjectPrimaryType.ENTITY){
			throw new RuntimeException("load加载不能加载非实体表");
		}
		
		Document doc = new Document(dataObject,ID);
		MetaTableCollection list = dataObject.getTableCollection() ;
		
		if(list == null || list.size() == 0){
			return doc ;
		}
		
		Map<String,Cursor> map = new HashMap<String, Cursor>() ;
		
		try {
			String mainTableKey = dataObject.getMainTableKey() ;
			loadMainTable(doc, map, list.get(mainTableKey)) ;
			
			Cursor cur = map.get(mainTableKey) ;
			// 没有主表游标时以 null 作为主表ID
			// A main table without a row for this ID leaves the other tables empty (-1 is no _pid).
			Long mainID = cur == null ? null : cur.moveToFirst() ? cur.getLong(0) : -1L;
			// loadOtherTable skips every table already in the document, the main table included.
			for (MetaTable t : list) {
				loadOtherTable(doc,map,list,t, mainID);
			}
		} finally {
			//关闭所有游标
			for (Cursor c : map.values()) {
				c.close();
			}
		}
		
		return doc;
	}
	
		
	private void loadMainTable(Document doc, Map<String,Cursor> map, MetaTable table) throws Exception {
		
		if(table == null){
			return ;
		}
		
		String key = table.getKey() ;
		
		InitLoadDataTable initDataTable = new InitLoadDataTable(table) ;
		initDataTable.run();
		
		DataTable dataTable = initDataTable.dataTable ;
		doc.add(key, dataTable);
		
		String tableName = table.getBindingDBTableName() ;
		
		// The cursor stays in the map so call() can read the main row's _id, and it is closed in
		// call()'s finally block.
		Cursor cursor = DBUtils.query(database, tableName, initDataTable.columns, "SOID=?", new Object[] {ID});
		
		map.put(key, cursor) ;
		
		loadIO(
				initDataTable.dataColumnIndex, 
				cursor, 
				dataTable,
				null,
				null
			 );
		
		if(!dataTable.first())
			return ; //主表找不到该id的数据
		
		// The last main row's state decides the document state. NEW means new, and NORMAL, MODIFIED
		// and DELETED mean normal with the version fields read from the current row.
		int state = dataTable.getState(dataTable.size() - 1);
		
		switch (state) {
			case RowState.NEW: {
				doc.setNew();
				break;
			}
			case RowState.NORMAL:
	        case RowState.MODIFIED:
	        case RowState.DELETED:{
	        	doc.setNormal();
				doc.setDVERID(dataTable.getInt("DVERID"));
				doc.setPOID(dataTable.getLong("POID"));
				doc.setVERID(dataTable.getInt("VERID"));
				break;
			}
			default:
				break;
		}
		
		// Leaves the cursor on its first row, where call() reads _id at position 0.
		cursor.moveToFirst();
	}

	private void loadOtherTable(Document doc, Map<String,Cursor> map, MetaTableCollection list, MetaTable table, Long mainID) throws Exception{
		
		// mainID is null only when the collection has no main table. That turns off the _pid
		// filter, so HEAD and DETAIL tables load all their rows.
		boolean multiData = (mainID == null);
		
		String key = table.getKey() ;
		// Already loaded, either as the main table or as a parent pulled in by a child's recursive
		// call.
		if(doc.get(key) != null){
			return ;
		}
		
		String tableName = table.getBindingDBTableName();
		String parentKey = table.getParentKey();
		
		InitLoadDataTable initDataTable = new InitLoadDataTable(table) ;
		initDataTable.run();
		
		DataTable dataTable = initDataTable.dataTable ;
		doc.add(key, dataTable);
		
		switch (table.getTableMode()) {
			case TableMode.HEAD: {
				Cursor cursor = DBUtils.query(database, tableName, initDataTable.columns, multiData ? null : String.format("%s=?", "_pid"), multiData ? null : new Object[] { mainID});
				try {
					loadIO(
							initDataTable.dataColumnIndex, 
							cursor,
							dataTable,
							null,
							null
						  );
				} finally {
					// HEAD cursors are closed at once and not kept in the map, so a HEAD table
					// used as a parent gives loadIO no parent cursor and its children get no
					// bookmark.
					cursor.close();
				}
				
				// A head table always ends up with one row, empty when the database has none.
				if(dataTable.size() == 0){
					dataTable.append() ;
				}
				
				break;
			}
			case TableMode.DETAIL: {
				String filter = String.format("%s=?", "_pid");
				Object[] id = new Object[] { mainID + "" };
				// Sorted by _pid and then _id, which the forward parent search in loadIO depends
				// on.
				String orderBy = String.format("%s,%s", "_pid", "_id");
				
				Cursor cursor = DBUtils.query(database, tableName, initDataTable.columns, multiData ? null : filter, multiData ? null : id,
						null, null, orderBy);
				
				// Kept open in the map so that a child detail table can scan it as its parent
				// cursor.
				map.put(key, cursor) ;
				
				if (TextUtils.isEmpty(parentKey)) {
					loadIO(
							initDataTable.dataColumnIndex, 
							cursor, 
							dataTable,
							null,
							null
						   );
				} else {
					// The parent is loaded first, or skipped if already present, so its cursor and
					// DataTable exist before the child rows are linked.
					loadOtherTable(doc, map, list, list.get(parentKey),mainID) ;
					Cursor parentCur = map.get(parentKey) ;
					DataTable parent = doc.get(parentKey) ;
					loadIO(
							initDataTable.dataColumnIndex, 
							cursor, 
							dataTable,
							parentCur,
							parent
						  );
				}
				break;
			}
			default:
				break;
		}
	}
	
	private void loadIO(
			DBColumnInfo[] infos, 
			Cursor cur, 
			DataTable table, 
			Cursor parentCur, 
			DataTable parentTable
			)
			throws Exception {
		// -1 means no parent linking. Otherwise this is a running position in the parent cursor
		// that only moves forward across child rows.
		int parntIndex = -1;
		if (parentCur != null && parentTable != null){
			parntIndex = 0;
		}
		if(cur.moveToFirst()){
			do {
				table.append() ;
				
				long id = cur.getLong(0) ;
				long pid = cur.getLong(1) ;
				int  state = cur.getInt(2) ;
				
				table.putLocalInfo("_id", id) ;
				table.putLocalInfo("_pid", pid);
				table.putLocalInfo("_state", state) ;
				
				// 父表游标按 _id 排序，顺序查找当前行的父行
				if(parntIndex >= 0){
					parentCur.moveToPosition(parntIndex) ;
					// Advances from the last matched parent row until one has the child's _pid as
					// its _id. With parent _ids 5, 7, 9 and child _pids 5, 5, 9, the matches are
					// positions 0, 0 and 2.
					while(pid != parentCur.getLong(0)){
						parentCur.moveToPosition(++parntIndex) ;
					}
					
					// Uses the same position in the parent DataTable, which relies on parent rows
					// having been appended in cursor order.
					table.setParentBookmark(parentTable.getBookmark(parntIndex)) ;
				}
				
				for (int i = 0; i < infos.length; i++) {
					
					int index = infos[i].columnIndex ;
					
					// Cursor positions 0 to 2 hold _id, _pid and _state, so the i-th data column
					// sits at i + 3 and is written to its DataTable position from DBColumnInfo.
					Object value = DBUtils.db2DataTable(infos[i].dataType, cur, i + 3) ;
					table.setObject(index, value);
				}
				// The stored state is applied after the values, so the row ends with the state
				// read from the database.
				table.setState(state);
			} while(cur.moveToNext());
		}
		
		table.filter();
	}
	
}
