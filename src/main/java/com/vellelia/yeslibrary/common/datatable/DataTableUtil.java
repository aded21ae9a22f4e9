/*
 * Static helpers over DataTable: building an empty table from a MetaTable's visible columns,
 * resolving column keys to indexes and types, building a MultiKey from the current row, copying
 * rows between tables, and collecting the bookmarks of rows under a given parent. The row-copying
 * and filtering helpers walk their table from beforeFirst through next, so they move that table's
 * cursor.
 */
package com.vellelia.yeslibrary.common.datatable;

import com.vellelia.yeslibrary.common.struct.MultiKey;
import com.vellelia.yeslibrary.common.struct.MultiKeyNode;
import com.vellelia.yeslibrary.meta.dataobject.MetaColumn;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;

import java.util.ArrayList;
import java.util.Iterator;

public class DataTableUtil {

	public static DataTable newEmptyDataTable(MetaTable metaTable) {
		DataTable dataTable = new DataTable();
		Iterator<MetaColumn> it = metaTable.iterator();
		while (it.hasNext()) {
			MetaColumn metaColumn = it.next();
			// Hidden meta columns get no ColumnInfo in the new table.
			if (metaColumn.isHidden()) {
				continue;
			}
			ColumnInfo columnInfo = new ColumnInfo(metaColumn.getKey(), metaColumn.getDataType());
			dataTable.addColumn(columnInfo);
		}
		return dataTable;
	}
	
	/**
	 * Caller supplies indexes and types arrays at least as long as columnKeys, filled position by
	 * position. An unknown key throws from getColumnInfo.
	 */
	public static void getIndexesAndTypes(DataTable table, String[] columnKeys, int[] indexes, int[] types) throws Throwable{
		DataTableMetaData tableMetaData = table.getMetaData();
		for(int i=0;i<columnKeys.length;i++){
			ColumnInfo columnInfo = tableMetaData.getColumnInfo(columnKeys[i]);
			indexes[i] = tableMetaData.findColumnIndexByKey(columnInfo.getColumnKey());
			types[i] = columnInfo.getUserDataType();
		}
	}
	
	/**
	 * Reads the values from the table's current row, so the cursor must already be positioned.
	 */
	public static MultiKey makeMultiKey(DataTable table, int[] indexes, int[] types){
		MultiKey value = new MultiKey();
		int length = indexes.length;
		for(int i=0;i<length;i++){
			value.addValue(new MultiKeyNode(types[i], table.getObject(indexes[i])));
		}
		return value;
	}

	/**
	 * 将src中的在tgt中存在的列的所有数据追加到tgt中
	 */
	public static void append(DataTable src, DataTable tgt){
		DataTableMetaData srcMetaData = src.getMetaData();
		DataTableMetaData tgtMetaData = tgt.getMetaData();

		ArrayList<Integer> srcIndexArray = new ArrayList<Integer>();
		ArrayList<Integer> tgtIndexArray = new ArrayList<Integer>();
		
		int size = srcMetaData.getColumnCount();
		int tgtIndex = -1;
		ColumnInfo colInfo = null;
		// Pairs source and target indexes only for keys present in both tables; other source
		// columns are skipped.
		for(int i=0;i<size;i++){
			colInfo = srcMetaData.getColumnInfo(i);
			tgtIndex = tgtMetaData.findColumnIndexByKey(colInfo.getColumnKey());
			if(tgtIndex != -1){
				srcIndexArray.add(i);
				tgtIndexArray.add(tgtIndex);
			}
		}
		
		int size1 = srcIndexArray.size();
		src.beforeFirst();
		while(src.next()){
			// Each source row becomes a new appended target row, holding only the paired columns'
			// values.
			tgt.append();
			for(int i=0;i<size1;i++){
				tgt.setObject(tgtIndexArray.get(i),src.getObject(srcIndexArray.get(i)));
			}
		}
	}

	/**
	 * Rows flow from trgDataTable into srcDataTable, copying each row's state and every column by
	 * position, so the receiving table needs at least as many columns, in matching order.
	 */
	public static void appendAll( DataTable srcDataTable,  DataTable trgDataTable){
		trgDataTable.beforeFirst();
		int count = trgDataTable.getMetaData().getColumnCount();
		while(trgDataTable.next()){
			srcDataTable.append();
			srcDataTable.setState(trgDataTable.getState());
			for(int i=0;i<count;i++){
				srcDataTable.setObject(i, trgDataTable.getObject(i));
			}
		}
	}
	/**
	 *  根据parentbkmk过滤,返回符合条件的书签
	 */
	public static ArrayList<Integer> filterByBkmk(DataTable table,int bookmark){
		ArrayList<Integer> bookmarks =new ArrayList<>();
		table.beforeFirst();
		while (table.next()){
			int parentbkmk = table.getParentBookmark();
			// Rows with parent bookmark -1 never match, so passing -1 returns an empty list.
			if (parentbkmk != -1 && bookmark == parentbkmk){
				bookmarks.add(table.getBookmark());
			}
		}
		return bookmarks;
	}

}
