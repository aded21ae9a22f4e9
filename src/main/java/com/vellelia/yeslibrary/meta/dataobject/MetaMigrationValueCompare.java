/*
 * Holds one migration value comparison as a leaf meta object with five string settings: table key,
 * column key, value, description and error text. Setters fill them, clone copies each one, and
 * nested tags create no children.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

public class MetaMigrationValueCompare extends AbstractMetaObject {

	public static final String TAG_NAME = "MigrationValueCompare";

	/**
	 * Every field starts empty rather than null, so a comparison read without some attribute
	 * returns "" for it.
	 */
	private String columnKey = "";
	private String tableKey = "";
	private String value = "";
	private String description = "";
	private String errorInfo = "";

	/**
	 * Reports no children, so a tree walk ends at this object.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	/**
	 * Always returns null, so any nested element is left without an object.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	public String getColumnKey() {
		return columnKey;
	}

	public void setColumnKey(String columnKey) {
		this.columnKey = columnKey;
	}

	public String getTableKey() {
		return tableKey;
	}

	public void setTableKey(String tableKey) {
		this.tableKey = tableKey;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getErrorInfo() {
		return errorInfo;
	}

	public void setErrorInfo(String errorInfo) {
		this.errorInfo = errorInfo;
	}

	/**
	 * Sharing the string references is enough for a full copy, since strings are immutable.
	 */
	@Override
	public MetaMigrationValueCompare clone() {
		MetaMigrationValueCompare newObject = new MetaMigrationValueCompare();
		newObject.setColumnKey(columnKey);
		newObject.setTableKey(tableKey);
		newObject.setValue(value);
		newObject.setDescription(description);
		newObject.setErrorInfo(errorInfo);
		return newObject;
	}

	@Override
	public MetaMigrationValueCompare newInstance() {
		return new MetaMigrationValueCompare();
	}
}
