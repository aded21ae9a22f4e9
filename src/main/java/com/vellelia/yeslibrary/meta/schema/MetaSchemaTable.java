/*
 * Describes a schema table by its key, caption and primary key, with its column and index
 * collections. Both collections start empty, so their getters return null only after a setter
 * stores null. clone copies the strings and clones each collection, so the copy owns its own
 * column and index collections.
 */
package com.vellelia.yeslibrary.meta.schema;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

public class MetaSchemaTable extends KeyPairMetaObject {

	public static final String TAG_NAME = "SchemaTable";

	private String key = "";
	private String caption = "";
	private String primaryKey = "";
	private MetaSchemaColumnCollection columnCollection = new MetaSchemaColumnCollection();
	/**
	 * Written with its full package name, which is the same package as this class.
	 */
	private com.vellelia.yeslibrary.meta.schema.MetaIndexCollection indexCollection = new MetaIndexCollection();

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	/**
	 * No child tag is turned into an object here, so every tag yields null.
	 */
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

	public String getPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(String primaryKey) {
		this.primaryKey = primaryKey;
	}

	public MetaSchemaColumnCollection getColumnCollection() {
		return columnCollection;
	}

	public void setColumnCollection(MetaSchemaColumnCollection columnCollection) {
		this.columnCollection = columnCollection;
	}

	public com.vellelia.yeslibrary.meta.schema.MetaIndexCollection getIndexCollection() {
		return indexCollection;
	}

	public void setIndexCollection(com.vellelia.yeslibrary.meta.schema.MetaIndexCollection indexCollection) {
		this.indexCollection = indexCollection;
	}

	@Override
	public MetaSchemaTable clone() {
		MetaSchemaTable newObject = new MetaSchemaTable();
		newObject.setKey(key);
		newObject.setCaption(caption);
		newObject.setPrimaryKey(primaryKey);
		// A null collection stays null in the copy instead of failing. Otherwise the copy gets its
		// own clone, and changes to it do not reach this table.
		newObject.setColumnCollection(columnCollection == null ? null : columnCollection.clone());
		newObject.setIndexCollection(indexCollection == null ? null : indexCollection.clone());
		return newObject;
	}

	@Override
	public MetaSchemaTable newInstance() {
		return new MetaSchemaTable();
	}
}
