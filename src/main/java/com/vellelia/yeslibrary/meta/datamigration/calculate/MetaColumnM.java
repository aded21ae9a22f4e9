/*
 * Holds a column's key, its database column name and a data type code, and picks which name the
 * column binds to.
 */
package com.vellelia.yeslibrary.meta.datamigration.calculate;

public class MetaColumnM {
	private String key = "";
	private String dbColumnName = "";
	private int dataType = -1;
	
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public void setDbColumnName(String dbColumnName) {
		this.dbColumnName = dbColumnName;
	}
	public int getDataType() {
		return dataType;
	}
	public void setDataType(int dataType) {
		this.dataType = dataType;
	}	

	/**
	 * Falls back to the key when no column name is set, so key "Amount" with a null or empty
	 * column name gives "Amount".
	 */
	public String getBindingDBColumnName() {
		return (dbColumnName == null || dbColumnName.isEmpty()) ? key : dbColumnName;
	}
}
