/*
 * A sorted, thread-safe map from table key to ItemTableMetaData for one data object, which also
 * keeps the data object key and its main table key. Call init after the tables are put: it copies
 * each table's i18n column list into i18nColumns once, and tables added later are not reflected
 * there.
 */
package com.vellelia.yeslibrary.common.struct.dict;

import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

public class ItemTableMetaDatas extends ConcurrentSkipListMap<String, ItemTableMetaData> {

	private static final long serialVersionUID = 1L;
	private String itemKey;
	private String mainTableKey;
	private int type;
	private Map<String, List<String>> i18nColumns = new HashMap<String, List<String>>();

	public ItemTableMetaDatas(MetaDataObject dataObj) {
		this.itemKey = dataObj.getKey();
		this.mainTableKey = dataObj.getMainTableKey();
	}
	
	public void init(){
		Iterator<ItemTableMetaData> its = this.values().iterator();
		ItemTableMetaData table = null;
		while (its.hasNext()) {
			table = its.next();
			i18nColumns.put(table.getKey(), table.getI18nColumns());
		}
	}
	
	public Map<String, List<String>> getI18nColumns(){
		return this.i18nColumns;
	}

	public ItemTableMetaData getMainTable() {
		return this.get(this.mainTableKey);
	}

	public String getMainTableName() {
		// Throws NullPointerException if no table is stored under the main table key.
		return this.get(this.mainTableKey).getTableName();
	}

	public String getItemKey() {
		return itemKey;
	}

	public int getSecondaryType() {
		return type;
	}

	public void setSecondaryType(int type) {
		this.type = type;
	}
}
