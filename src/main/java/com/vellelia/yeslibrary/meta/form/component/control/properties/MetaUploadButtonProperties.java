/*
 * Holds three upload target settings: a type number, a control name and a column name. It has no
 * child meta objects: getChildMetaObjects adds nothing, createChildMetaObject returns null for
 * every tag, and getTagName returns null. clone copies the three fields into a fresh instance from
 * newInstance.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaUploadButtonProperties extends AbstractMetaObject {
	/**
	 * targetType starts at 0, and targetControl and targetColumn start as empty strings. The
	 * setters store whatever they are given, without checks.
	 */
	private int targetType = 0;
	private String targetControl = "";
	private String targetColumn = "";

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {

	}

	public void setTargetType(int targetType) {
		this.targetType = targetType;
	}

	public int getTargetType() {
		return this.targetType;
	}

	public void setTargetControl(String targetControl) {
		this.targetControl = targetControl;
	}

	public String getTargetControl() {
		return this.targetControl;
	}

	public void setTargetColumn(String targetColumn) {
		this.targetColumn = targetColumn;
	}

	public String getTargetColumn() {
		return this.targetColumn;
	}

	@Override
	public String getTagName() {
		return null;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object document, Object parentNode,
			String tagName, Object flag, int runType) throws MetaException {
		// Every nested tag, whatever its name, yields no child object here.
		return null;
	}

	@Override
	public MetaUploadButtonProperties clone() {
		MetaUploadButtonProperties newObject = this.newInstance();
		newObject.setTargetType(this.targetType);
		newObject.setTargetControl(this.targetControl);
		newObject.setTargetColumn(this.targetColumn);
		return newObject;
	}

	@Override
	public MetaUploadButtonProperties newInstance() {
		return new MetaUploadButtonProperties();
	}
}
