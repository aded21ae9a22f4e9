/*
 * Describes one column of a schema table: key, caption, a numeric data type, precision, scale,
 * length and a primary-key flag. It reads no child tags. clone builds a new column and copies all
 * seven values, so the copy and the original can be changed apart.
 */
package com.vellelia.yeslibrary.meta.schema;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

public class MetaSchemaColumn extends KeyPairMetaObject {

	public static final String TAG_NAME = "SchemaColumn";

	private String key = "";
	private String caption = "";
	/**
	 * Starts at -1 rather than 0, so a column whose type was never set can be told from one set to
	 * 0.
	 */
	private int dataType = -1;
	private int precision = 0;
	private int scale = 0;
	private int length = 0;
	/**
	 * False until set. It marks this column as part of the primary key.
	 */
	private boolean PK = false;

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

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public int getPrecision() {
		return precision;
	}

	public void setPrecision(int precision) {
		this.precision = precision;
	}

	public int getScale() {
		return scale;
	}

	public void setScale(int scale) {
		this.scale = scale;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public boolean isPK() {
		return PK;
	}

	public void setPK(boolean PK) {
		this.PK = PK;
	}

	@Override
	public MetaSchemaColumn clone() {
		// Each field is a String, int or boolean, so setting them one by one leaves the copy
		// sharing nothing but immutable strings with this column.
		MetaSchemaColumn newObject = new MetaSchemaColumn();
		newObject.setKey(key);
		newObject.setCaption(caption);
		newObject.setDataType(dataType);
		newObject.setPrecision(precision);
		newObject.setScale(scale);
		newObject.setLength(length);
		newObject.setPK(PK);
		return newObject;
	}

	@Override
	public MetaSchemaColumn newInstance() {
		return new MetaSchemaColumn();
	}
}
