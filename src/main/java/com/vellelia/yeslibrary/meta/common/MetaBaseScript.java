package com.vellelia.yeslibrary.meta.common;

import com.vellelia.yeslibrary.common.def.ScriptRunType;
import com.vellelia.yeslibrary.common.def.ScriptType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * A script element (event handler, formula, action): its tag name, key, script type (Formula by
 * default), run type and the script text.
 */
public class MetaBaseScript extends KeyPairMetaObject {

	private String tagName = null;

	private String key = "";

	private int type = ScriptType.Formula;

	private int runType = ScriptRunType.Undefined;

	private String content = "";

	public MetaBaseScript(String tagName) {
		this.tagName = tagName;
	}

	@Override
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	@Override
	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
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

	/**
	 * A script is read with its parent's children, not when created; subtypes kept in keyed
	 * collections turn this back on.
	 */
	@Override
	public boolean needPreLoad() {
		return false;
	}

	/**
	 * True when there is no script text.
	 */
	public boolean isEmpty() {
		return content == null || content.isEmpty();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public MetaBaseScript clone() {
		MetaBaseScript newObject = (MetaBaseScript) this.newInstance();
		newObject.setTagName(tagName);
		newObject.setKey(key);
		newObject.setType(type);
		newObject.setRunType(runType);
		newObject.setContent(content);
		return newObject;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaBaseScript(tagName);
	}
}
