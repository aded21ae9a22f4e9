/*
 * Holds one ColumnBinding element: its own key and the column key it binds. It reads no child
 * elements and reports none. clone copies both strings into a new instance.
 */
package com.vellelia.yeslibrary.meta.form;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * Binds one column of a table binding; the key is the column key.
 */
public class MetaColumnBinding extends KeyPairMetaObject {
	public static final String TAG_NAME = "ColumnBinding";

	/**
	 * Both strings start as ""; getKey returns this field, not columnKey, so a keyed collection
	 * files the binding by its own key.
	 */
	private String key = "";
	private String columnKey = "";

	@Override
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getColumnKey() {
		return columnKey;
	}

	public void setColumnKey(String columnKey) {
		this.columnKey = columnKey;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public MetaColumnBinding clone() {
		MetaColumnBinding newObject = newInstance();
		newObject.setKey(key);
		// Strings are immutable, so copying them gives an independent binding.
		newObject.setColumnKey(columnKey);
		return newObject;
	}

	@Override
	public MetaColumnBinding newInstance() {
		return new MetaColumnBinding();
	}
}
