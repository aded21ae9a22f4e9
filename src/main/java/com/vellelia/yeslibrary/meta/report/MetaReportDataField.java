/*
 * Describes one field of a report data table by key, caption and data type. The field has no
 * nested elements. Because its collection files it by key, the key must be known before it is
 * added, which is why preloading is requested.
 */
package com.vellelia.yeslibrary.meta.report;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * A field of a report data table.
 */
public class MetaReportDataField extends KeyPairMetaObject {
	public static final String TAG_NAME = "Field";

	private String key = "";
	private String caption = "";
	/**
	 * -1 is the data type a field keeps until setDataType is called.
	 */
	private int dataType = -1;

	/**
	 * Read before it is added to its collection, which keys it by the key read here.
	 */
	@Override
	public boolean needPreLoad() {
		return true;
	}

	@Override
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

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaReportDataField newInstance() {
		return new MetaReportDataField();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		// A Field element has no children, so every child tag yields null.
		return null;
	}

	@Override
	public MetaReportDataField clone() {
		// The copy is made through newInstance and gets the three values. The strings are shared
		// and the int is copied, so setting a value on the copy leaves the original unchanged.
		MetaReportDataField newObject = newInstance();
		newObject.setKey(key);
		newObject.setCaption(caption);
		newObject.setDataType(dataType);
		return newObject;
	}
}
