/*
 * Holds one FormPara element: its key, source type code, formula, literal value, data type code,
 * share flag and a dependency string. It reads no child elements and reports none. clone copies
 * all seven fields into a new instance, so the copy can be changed without touching the source.
 */
package com.vellelia.yeslibrary.meta.form;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * A form parameter: a key, how its value is obtained (ParameterSourceType), the value or formula, its data type and whether it is shared with the middle tier.
 */
public class MetaFormPara extends AbstractMetaObject {
	public static final String TAG_NAME = "FormPara";

	private String key = "";
	/**
	 * The source type code starts at 0 until set.
	 */
	private int type = 0;
	private String formula = "";
	private String value = "";
	/**
	 * Starts at -1, while type starts at 0; code reading a para whose attributes were never set
	 * sees these two defaults.
	 */
	private int dataType = -1;
	/**
	 * Shared by default; it is false only where it is set to false.
	 */
	private boolean shareToMid = true;
	/**
	 * Starts as "" and, like formula and value, is carried unchanged by clone.
	 */
	private String dependency = "";

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getFormula() {
		return formula;
	}

	public void setFormula(String formula) {
		this.formula = formula;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public boolean isShareToMid() {
		return shareToMid;
	}

	public void setShareToMid(boolean shareToMid) {
		this.shareToMid = shareToMid;
	}

	public String getDependency() {
		return dependency;
	}

	public void setDependency(String dependency) {
		this.dependency = dependency;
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
	public MetaFormPara clone() {
		MetaFormPara newObject = newInstance();
		newObject.setKey(key);
		newObject.setType(type);
		newObject.setFormula(formula);
		newObject.setValue(value);
		newObject.setDataType(dataType);
		newObject.setShareToMid(shareToMid);
		newObject.setDependency(dependency);
		return newObject;
	}

	@Override
	public MetaFormPara newInstance() {
		return new MetaFormPara();
	}
}
