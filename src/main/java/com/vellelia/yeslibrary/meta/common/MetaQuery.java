/*
 * A keyed query definition: a key, description and argument string, plus one statement and one
 * parameter collection created from child tags. createChildMetaObject matches Statement and
 * ParameterCollection without regard to case and stores each new object in its field.
 * getChildMetaObjects exposes both, clone copies the strings and clones each non-null child, and
 * doPostProcess forwards to the parameters only.
 */
package com.vellelia.yeslibrary.meta.common;

import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.dataobject.MetaParameterCollection;

import java.util.LinkedList;

public class MetaQuery extends KeyPairMetaObject {
	private String key = "";
	private String description = "";
	private String args = "";
	private MetaStatement statement = null;
	/**
	 * Both stay null until a matching child tag is read or a setter is called.
	 */
	private MetaParameterCollection parameters = null;

	public String getKey() {
		return this.key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public void setArgs(String args) {
		this.args = args;
	}

	public String getArgs() {
		return args;
	}

	public MetaStatement getStatement() {
		return this.statement;
	}

	public void setStatement(MetaStatement statement) {
		this.statement = statement;
	}

	public MetaParameterCollection getParameters() {
		return this.parameters;
	}

	public void setParameters(MetaParameterCollection parameters) {
		this.parameters = parameters;
	}

	public void getChildMetaObjects(LinkedList<Object> metaObjects) {
		AbstractMetaObject[] subObjs = { statement, parameters };
		addAll(metaObjects, subObjs);
	}

	public static final String TAG_NAME = "Query";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv context, Object doc, Object curNode, String tagName,
			Object flag, int runType) throws MetaException {
		AbstractMetaObject metaObj = null;
		// tagName must be non-null; a repeated Statement or ParameterCollection tag replaces the
		// earlier object in its field, and any other tag returns null.
		if (tagName.equalsIgnoreCase("Statement")) {
			statement = new MetaStatement();
			metaObj = statement;
		} else if (tagName.equalsIgnoreCase("ParameterCollection")) {
			parameters = new MetaParameterCollection();
			metaObj = parameters;
		}
		return metaObj;
	}

	@Override
	public MetaQuery clone() {
		MetaQuery newObject = this.newInstance();
		newObject.setKey(key);
		newObject.setDescription(description);
		newObject.setArgs(args);
		newObject.setStatement(statement == null ? null : statement.clone());
		newObject.setParameters(parameters == null ? null : parameters.clone());
		return newObject;
	}

	@Override
	public MetaQuery newInstance() {
		return new MetaQuery();
	}
	
	@Override 
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		// Without a parameter collection there is nothing to forward, so the call does nothing;
		// the statement is not post-processed here.
		if (parameters != null) {
			this.parameters.doPostProcess(flag, callback);
		}
	}
}
