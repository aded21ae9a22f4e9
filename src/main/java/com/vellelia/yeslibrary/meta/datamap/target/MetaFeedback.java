/*
 * Holds one write-back of a data map: the data object, table and field it writes, the condition
 * for writing, and the operation sign. It is a leaf with no key and no children, since
 * createChildMetaObject returns null for any tag. clone builds a fresh instance and copies all
 * five fields.
 */
package com.vellelia.yeslibrary.meta.datamap.target;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * A value written back to the source document after the map runs: the field, the condition and how it is written.
 */
public class MetaFeedback extends AbstractMetaObject {
	public static final String TAG_NAME = "Feedback";

	/**
	 * Together, the three keys address the field that is written; each starts empty.
	 */
	private String dataObjectKey = "";
	private String tableKey = "";
	private String fieldKey = "";
	private String condition = "";
	/**
	 * Starts at 1; the number is kept as given, and this class checks no range.
	 */
	private int opSign = 1;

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

	public String getFieldKey() {
		return fieldKey;
	}

	public void setFieldKey(String fieldKey) {
		this.fieldKey = fieldKey;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public int getOpSign() {
		return opSign;
	}

	public void setOpSign(int opSign) {
		this.opSign = opSign;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaFeedback newInstance() {
		return new MetaFeedback();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public MetaFeedback clone() {
		// Uses newInstance() and setters, so a field added later needs a line here or the copy
		// keeps its default.
		MetaFeedback newObject = newInstance();
		newObject.setDataObjectKey(dataObjectKey);
		newObject.setTableKey(tableKey);
		newObject.setFieldKey(fieldKey);
		newObject.setCondition(condition);
		newObject.setOpSign(opSign);
		return newObject;
	}


}
