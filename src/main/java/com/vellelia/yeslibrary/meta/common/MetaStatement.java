/*
 * Holds one statement's text and a flag that marks it as dynamic. It is a leaf metadata object: it
 * lists no children and builds none. clone copies both fields into a fresh instance, and toJSON
 * writes them under the keys "content" and "dynamic".
 */
package com.vellelia.yeslibrary.meta.common;

import com.vellelia.yeslibrary.common.json.SerializationException;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Statement用于定义语句，可配置为静态或动态代码
 */
public class MetaStatement extends AbstractMetaObject {

	public MetaStatement() {
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	/**
	 * Both fields start with values rather than null, so an object from the constructor or
	 * newInstance serializes as {"content":"","dynamic":false}.
	 */
	private boolean dynamic = false;

	private String content = ""; // 语句内容

	@Override
	public String getTagName() {
		return MetaStatement.TAG_NAME;
	}

	public void setDynamic(boolean dynamic) {
		this.dynamic = dynamic;
	}

	public boolean isDynamic() {
		return dynamic;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		// Any child tag given to a statement is not turned into an object; null is returned
		// whatever the tag name.
		return null;
	}

	@Override
	public MetaStatement clone() {
		MetaStatement newObject = new MetaStatement();
		newObject.setContent(this.getContent());
		newObject.setDynamic(this.isDynamic());
		return newObject;
	}

	@Override
	public JSONObject toJSON() throws SerializationException, JSONException {
		// Only content and dynamic are written; no tag name or other base-class state is included
		// in the JSON.
		JSONObject obj = new JSONObject();
		obj.put("content", this.getContent());
		obj.put("dynamic", this.isDynamic());
		return obj;
	}
	
	@Override
	public MetaStatement newInstance() {
		return new MetaStatement();
	}

	public static final String TAG_NAME = "Statement";
}
