/*
 * Describes one extra column of the workflow migration table: key, caption, default value,
 * database column name, data type, length, precision and scale. Its tag name is Column, which is
 * the tag MetaBPMMTable turns into this class. It reads no child tags, and clone copies all eight
 * values into a new column.
 */
package com.vellelia.yeslibrary.meta.setting;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

public class MetaBPMMColumn extends KeyPairMetaObject {

	/**
	 * Matches the tag that MetaBPMMTable checks for when it creates a column.
	 */
	public static final String TAG_NAME = "Column";

	private String key = "";
	private String caption = "";
	private String defaultValue = "";
	private String dBColumnName = "";
	/**
	 * Starts at 0, as do length, precision and scale. An unset type therefore reads as 0, unlike a
	 * schema column, where it reads as -1.
	 */
	private int dataType = 0;
	private int length = 0;
	private int precision = 0;
	private int scale = 0;

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		// There are no nested elements, so every child tag yields null.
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

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public String getDBColumnName() {
		return dBColumnName;
	}

	public void setDBColumnName(String dBColumnName) {
		this.dBColumnName = dBColumnName;
	}

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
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

	@Override
	public MetaBPMMColumn clone() {
		// Fields are copied one by one. All are strings or ints, so the copy shares nothing
		// mutable with this column.
		MetaBPMMColumn newObject = new MetaBPMMColumn();
		newObject.setKey(key);
		newObject.setCaption(caption);
		newObject.setDefaultValue(defaultValue);
		newObject.setDBColumnName(dBColumnName);
		newObject.setDataType(dataType);
		newObject.setLength(length);
		newObject.setPrecision(precision);
		newObject.setScale(scale);
		return newObject;
	}

	@Override
	public MetaBPMMColumn newInstance() {
		return new MetaBPMMColumn();
	}
}
