/*
 * Holds one migration check script as a leaf meta object: a type code, a run type, the script
 * content, a description and error text. Setters fill all five fields, clone copies each of them,
 * and nested tags create no children.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

public class MetaMigrationCheckScript extends AbstractMetaObject {

	public static final String TAG_NAME = "MigrationCheckScript";

	/**
	 * Both codes start at 0 until they are set.
	 */
	private int type = 0;
	private int runType = 0;
	/**
	 * The strings start empty rather than null, so the getters return "" until they are set.
	 */
	private String content = "";
	private String description = "";
	private String errorInfo = "";

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	/**
	 * The runType parameter hides the field of the same name; this method uses neither and always
	 * returns null.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getRunType() {
		return runType;
	}

	public void setRunType(int runType) {
		this.runType = runType;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getErrorInfo() {
		return errorInfo;
	}

	public void setErrorInfo(String errorInfo) {
		this.errorInfo = errorInfo;
	}

	/**
	 * Copying field by field is enough, since the fields are ints and immutable strings.
	 */
	@Override
	public MetaMigrationCheckScript clone() {
		MetaMigrationCheckScript newObject = new MetaMigrationCheckScript();
		newObject.setType(type);
		newObject.setRunType(runType);
		newObject.setContent(content);
		newObject.setDescription(description);
		newObject.setErrorInfo(errorInfo);
		return newObject;
	}

	@Override
	public MetaMigrationCheckScript newInstance() {
		return new MetaMigrationCheckScript();
	}
}
