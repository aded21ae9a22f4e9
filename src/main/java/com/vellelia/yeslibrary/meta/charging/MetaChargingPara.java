/*
 * One parameter of a charging rule group: a key, a caption and the formula text that yields its
 * value, all held as strings. It is a leaf with no child elements, and clone copies the three
 * strings into a newInstance.
 */
package com.vellelia.yeslibrary.meta.charging;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * A parameter of a rule group: its key and the formula that gives its value.
 */
public class MetaChargingPara extends AbstractMetaObject {
	public static final String TAG_NAME = "ChargingPara";

	private String key = "";
	private String caption = "";
	/**
	 * The formula is stored as raw text; nothing here parses or checks it, so an empty formula
	 * stays empty.
	 */
	private String formula = "";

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

	public String getFormula() {
		return formula;
	}

	public void setFormula(String formula) {
		this.formula = formula;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaChargingPara newInstance() {
		return new MetaChargingPara();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	/**
	 * Strings are immutable, so copying the references gives a fully separate parameter.
	 */
	@Override
	public MetaChargingPara clone() {
		MetaChargingPara newObject = newInstance();
		newObject.setKey(key);
		newObject.setCaption(caption);
		newObject.setFormula(formula);
		return newObject;
	}
}
