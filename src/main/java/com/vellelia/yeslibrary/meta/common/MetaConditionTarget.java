/*
 * Holds one condition target as three strings (table key, column key and target), each starting
 * empty. MetaConditionTargetCollection creates one for each "ConditionTarget" tag, appends it
 * empty and returns it so the caller fills it through the setters. clone reproduces it by copying
 * the strings onto a fresh object from newInstance.
 */
package com.vellelia.yeslibrary.meta.common;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * Leaf node, tag name "ConditionTarget". It reports no children, and createChildMetaObject always
 * returns null.
 */
public class MetaConditionTarget extends AbstractMetaObject {
	/**
	 * The setters store whatever they get, so null replaces the empty default without complaint.
	 */
	private String tableKey = "";
	private String columnKey = "";
	private String target = "";

	public String getTableKey() {
		return tableKey;
	}

	public String getColumnKey() {
		return columnKey;
	}

	public void setTableKey(String tableKey) {
		this.tableKey = tableKey;
	}

	public void setColumnKey(String columnKey) {
		this.columnKey = columnKey;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getTarget() {
		return target;
	}

	public MetaConditionTarget() {
		super();
	}

	public void getChildMetaObjects(LinkedList<Object> metaObjects) {
	}

	public static final String TAG_NAME = "ConditionTarget";

	public String getTagName() {
		return TAG_NAME;
	}

	public AbstractMetaObject createChildMetaObject(IMetaEnv context,
			Object doc, Object curNode, String tagName,
			Object flag, int runType)
			throws MetaException {
		return null;
	}

	public MetaConditionTarget clone() {
		// Only tableKey, columnKey and target exist, so copying these three makes a full copy.
		MetaConditionTarget newObject = this.newInstance();
		newObject.setTableKey(tableKey);
		newObject.setColumnKey(columnKey);
		newObject.setTarget(target);
		return newObject;
	}

	/**
	 * clone calls this method, so an override here changes the type of the copy.
	 */
	public MetaConditionTarget newInstance() {
		return new MetaConditionTarget();
	}
}
