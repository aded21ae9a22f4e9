/*
 * When run() is called, builds an empty DataTable with one column per MetaColumn, plus the
 * projection and index map that a loader needs to fill it from a cursor. For entity tables the
 * projection begins with _id, _pid and _state, followed by the bound database columns of persisted
 * columns only. Non-entity tables project every column with no prefix. run() must be called before
 * columns, dataColumnIndex or dataTable are read.
 */
package com.vellelia.yeslibrary.device.localdata;

import com.vellelia.yeslibrary.common.datatable.ColumnInfo;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.meta.dataobject.MetaColumn;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;

import java.util.ArrayList;

public class InitLoadDataTable implements Runnable {
	private final MetaTable metaTable;
	String[] columns; // 随MetaTable变化(去除非持久化属性)
	DBColumnInfo[] dataColumnIndex; // 随MetaTable变化(去除非持久化属性)
	DataTable dataTable;
    private final boolean isEntity;
	
	InitLoadDataTable(MetaTable metaTable){
		this.metaTable = metaTable;
        this.isEntity = true;
	}
	
	InitLoadDataTable(MetaTable metaTable,boolean isEntity){
		this.metaTable = metaTable;
		this.isEntity     = isEntity;
	}

	@Override
	public void run() {
		String tableKey = metaTable.getKey() ;
		
		DataTable table = new DataTable() ;
		table.setKey(tableKey);
		
		ArrayList<String> list = new ArrayList<String>() ;
		
		if (isEntity) {
			list.add("_id") ;
			list.add("_pid") ;
			list.add("_state") ;
		}
	
		
		ArrayList<DBColumnInfo> columnList = new ArrayList<DBColumnInfo>() ; 
		int i = 0;
		// i counts every column, persisted or not, so dataColumnIndex points at DataTable
		// positions. With A persisted, B not and C persisted, columns becomes _id, _pid, _state,
		// A, C and the map holds A at 0 and C at 2.
		for (MetaColumn column : metaTable) {
			table.addColumn(new ColumnInfo(column.getKey(), column.getDataType()));
            if(!isEntity || column.isPersist()) {
                list.add(column.getBindingDBColumnName());
                columnList.add(new DBColumnInfo(column.getBindingDBColumnName(), i, column.getDataType()));
            }
			++i;
		}
		
		columns = list.toArray(new String[0]) ;
		dataColumnIndex = columnList.toArray(new DBColumnInfo[0]) ;
		dataTable = table ;
	}
}
