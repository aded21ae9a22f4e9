/*
 * Holds one query parameter as a formula string and an int data type, defaulting to the empty
 * string and -1. It has no child elements, so getChildMetaObjects adds nothing and
 * createChildMetaObject returns null. clone copies both fields. toJSON and fromJSON write and read
 * them as formula and data-type.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute.participator;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One parameter of a participator query: a formula and the data type of its value.
 */
public class MetaQueryParameter extends AbstractMetaObject {
	public static final String TAG_NAME = "QueryParameter";

	private String formula = "";
	/**
	 * -1 is the value before a type is set, and fromJSON uses the same value when data-type is
	 * absent.
	 */
	private int dataType = -1;

	public String getFormula() {
		return formula;
	}

	public void setFormula(String formula) {
		this.formula = formula;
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
	public MetaQueryParameter newInstance() {
		return new MetaQueryParameter();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public MetaQueryParameter clone() {
		MetaQueryParameter newObject = newInstance();
		newObject.setFormula(formula);
		newObject.setDataType(dataType);
		return newObject;
	}

	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("formula", formula);
		json.put("data-type", dataType);
		return json;
	}

	@Override
	public void fromJSON(JSONObject json) throws JSONException {
		formula = json.optString("formula", "");
		// Missing names give the same defaults as a new object. For example, {} yields an empty
		// formula and data type -1.
		dataType = json.optInt("data-type", -1);
	}
}
