/*
 * Holds the settings of one "SearchBoxProvider" tag as plain fields: key, caption, an int type,
 * data object, table and column keys, an SQL string, an impl string and a popConfigKey. It takes
 * no child tags, so createChildMetaObject returns null and no children are listed. clone copies
 * every field.
 */
package com.vellelia.yeslibrary.meta.commondef;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

public class MetaSearchBoxProvider extends KeyPairMetaObject {

	public static final String TAG_NAME = "SearchBoxProvider";

	private String key = "";
	private String caption = "";
	/**
	 * type defaults to 0 and every other field to an empty string, so a provider that was never
	 * set has no null field.
	 */
	private int type = 0;
	private String dataObjectKey = "";
	private String tableKey = "";
	private String columnKey = "";
	/**
	 * The field is spelled sQL; its accessors are getSQL and setSQL.
	 */
	private String sQL = "";
	private String impl = "";
	private String popConfigKey = "";

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public int getType() {
		return type;
	}

	/**
	 * Any int is stored; nothing here checks the range.
	 */
	public void setType(int type) {
		this.type = type;
	}

	public String getDataObjectKey() {
		return dataObjectKey;
	}

	public void setDataObjectKey(String dataObjectKey) {
		this.dataObjectKey = dataObjectKey;
	}

	public String getTableKey() {
		return tableKey;
	}

	public void setTableKey(String tableKey) {
		this.tableKey = tableKey;
	}

	public String getColumnKey() {
		return columnKey;
	}

	public void setColumnKey(String columnKey) {
		this.columnKey = columnKey;
	}

	public String getSQL() {
		return sQL;
	}

	public void setSQL(String sQL) {
		this.sQL = sQL;
	}

	public String getImpl() {
		return impl;
	}

	public void setImpl(String impl) {
		this.impl = impl;
	}

	public String getPopConfigKey() {
		return popConfigKey;
	}

	public void setPopConfigKey(String popConfigKey) {
		this.popConfigKey = popConfigKey;
	}

	/**
	 * The nine fields are copied one by one. A field added to this class must also be copied here,
	 * or the clone keeps that field's default.
	 */
	@Override
	public MetaSearchBoxProvider clone() {
		MetaSearchBoxProvider newObject = new MetaSearchBoxProvider();
		newObject.setKey(key);
		newObject.setCaption(caption);
		newObject.setType(type);
		newObject.setDataObjectKey(dataObjectKey);
		newObject.setTableKey(tableKey);
		newObject.setColumnKey(columnKey);
		newObject.setSQL(sQL);
		newObject.setImpl(impl);
		newObject.setPopConfigKey(popConfigKey);
		return newObject;
	}

	@Override
	public MetaSearchBoxProvider newInstance() {
		return new MetaSearchBoxProvider();
	}
}
