/*
 * Derives query metadata for one table from a MetaTable. It builds a map from column key to bound
 * database column name, a list of the keys of columns that support i18n, a flag for whether the
 * table needs caching, and an ORDER BY style column list. Everything is computed once in the
 * constructor. The getters only read the results, and the named getters look up fixed column keys
 * in the map, returning null when that key was not mapped.
 */
package com.vellelia.yeslibrary.common.struct.dict;

import com.vellelia.yeslibrary.meta.dataobject.MetaColumn;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ItemTableMetaData {
	private int tableMode;
	private String tableName;
	private String key;
	/**
	 * A LinkedHashMap keeps columns in the order they were added, which is the order in which
	 * getSelectColumnKeys returns their database names.
	 */
	private Map<String, String> cols = new LinkedHashMap<String, String>();
	private String sortColumns;
	private List<String> i18nColKeys = null;
	private boolean hasCached = false;
	
	public ItemTableMetaData(MetaTable table, boolean isMainTable, boolean isLocal) {
		this.tableMode = table.getTableMode();
		this.tableName = table.getBindingDBTableName();
		this.key = table.getKey();
		Iterator<MetaColumn> it = table.iterator();
		MetaColumn column = null;
		i18nColKeys = new ArrayList<String>();
		StringBuffer sbSort = new StringBuffer();
		
		// Local tables get _id, _pid and _state first, each mapped to itself.
		if (isLocal){
			cols.put("_id", "_id");
			cols.put("_pid", "_pid");
			cols.put("_state", "_state");
		}
		
		while (it.hasNext()) {
			column = it.next();
			// Columns ignored for queries are left out of every result, including the sort list
			// and the i18n list.
			if (column.isIgnoreQuery()){
				continue;
			}
			// Across both branches, hasCached becomes true if any kept column is cached or
			// supports i18n, and every kept i18n column's key is recorded whether or not it is
			// cached.
			if (column.getCache()) {
				if (!this.hasCached){
					this.hasCached = true;	
				}
				if (column.isSupportI18n()) {
					this.i18nColKeys.add(column.getKey());
				}
			} else {
				if (column.isSupportI18n()) {
					if (!this.hasCached){
						this.hasCached = true;	
					}
					this.i18nColKeys.add(column.getKey());
				}
			}
			this.cols.put(column.getKey(), column.getBindingDBColumnName());
			// Sort 1 appends the column name and sort 2 appends it followed by desc. For example,
			// CODE with sort 1 then NAME with sort 2 builds ",CODE,NAME desc", and dropping the
			// leading comma below leaves "CODE,NAME desc". With no sorted column, sortColumns
			// stays null.
			if (column.getSort() == 1) {
				sbSort.append(",");
				sbSort.append(column.getBindingDBColumnName());
			} else if (column.getSort() == 2) {
				sbSort.append(",");
				sbSort.append(column.getBindingDBColumnName());
				sbSort.append(" desc");
			}
		}
		if (sbSort.length() > 0) {
			this.sortColumns = sbSort.substring(1);
		}
	}
    
	public boolean isNeedCached(){
		return this.hasCached;
	}
    
	public boolean containsColumnKey(String colKey) {
		return this.cols.containsKey(colKey);
	}
	
	public String getColumnName(String columnKey) {
		return this.cols.get(columnKey);
	}
	
	public int getTableMode() {
		return tableMode;
	}

	public String getTableName() {
		return tableName;
	}
	
	public String getOIDColumnName() {
		return this.cols.get("OID");
	}
	
	public String getSOIDColumnName() {
		return this.cols.get("SOID");
	}
	
	public String getEnableColumnName() {
		return this.cols.get("Enable");
	}
	
	public String getParentIDColumnName() {
		return this.cols.get("ParentID");
	}
	
	public String getNodeTypeColumnName() {
		return this.cols.get("NodeType");
	}
	
	public String getTLeftColumnName() {
		return this.cols.get("TLeft");
	}
	
	public String getTRightColumnName() {
		return this.cols.get("TRight");
	}
	
	public String getCodeColumnName() {
		return this.cols.get("Code");
	}
	
	public String getNameColumnName() {
		return this.cols.get("Name");
	}

	public String getKey() {
		return key;
	}

	public Collection<String> getSelectColumnKeys() {
		return this.cols.values();
	}

	public String getSortColumns() {
		return this.sortColumns;
	}

	public List<String> getI18nColumns() {
		return i18nColKeys;
	}
}
