/*
 * Holds a query definition made of an optional statement and an optional parameter collection. The
 * parser builds these from child tags, and they are later cloned, serialized or post-processed.
 * createChildMetaObject creates each child when its tag appears and returns it for the parser to
 * fill. The same two fields feed getChildMetaObjects, clone, toJSON and doPostProcess. Dependent
 * field names come only from the parameter collection.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.common.json.SerializationException;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaStatement;
import com.vellelia.yeslibrary.meta.dataobject.MetaParameterCollection;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MetaQueryDef extends AbstractMetaObject {

	private MetaStatement statement = null;
	private MetaParameterCollection parameters = null;

	public static final String TAG_NAME = "QueryDef";

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		addAll(list, new AbstractMetaObject[] { statement, parameters });
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	public MetaStatement getStatement() {
		return statement;
	}

	public void setStatement(MetaStatement statement) {
		this.statement = statement;
	}

	/**
	 * Empty when there is no statement, or when its content is null or reports isEmpty true.
	 */
	public boolean isEmpty() {
		return statement == null || statement.getContent() == null || statement.getContent().isEmpty();
	}

	public MetaParameterCollection getParameterCollection() {
		return parameters;
	}

	public void setParameterCollection(MetaParameterCollection parameterCollection) {
		this.parameters = parameterCollection;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType)
	        throws MetaException {
		AbstractMetaObject _result = null;

		// Tag names match case-insensitively, so "statement" also creates the statement. A
		// repeated tag replaces the earlier child, and any other tag yields null.
		if (tagName.equalsIgnoreCase("Statement")) {
			statement = new MetaStatement();
			_result = statement;
		} else if (tagName.equalsIgnoreCase("ParameterCollection")) {
			parameters = new MetaParameterCollection();
			_result = parameters;
		}
		return _result;
	}

	@Override
	public MetaQueryDef clone() {
		MetaQueryDef newObject = newInstance();

		// Each child is replaced by the result of its own clone(), and a null child stays null in
		// the copy.
		newObject.setStatement(statement == null ? null : statement.clone());
		newObject.setParameterCollection(parameters == null ? null : parameters.clone());

		return newObject;
	}

	@Override
	public JSONObject toJSON() throws SerializationException, JSONException {
		// Keys are written only for children that exist, so an object with neither child
		// serializes to an empty JSON object.
		JSONObject object = new JSONObject();
		if (statement != null) {
			object.put("statement", statement.toJSON());
		}
		if (parameters != null) {
			object.put("parameters", parameters.toJSON());
		}
		return object;
	}

	@Override
	public MetaQueryDef newInstance() {
		return new MetaQueryDef();
	}

	public List<String> getDependedFields() {
		// Without parameters an empty list is returned instead of null, so callers can iterate
		// over the result directly.
		return parameters == null ? Collections.emptyList() : parameters.getDependedFields();
	}

	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		super.doPostProcess(flag, callback);
		// Post-processing reaches the parameter collection after the inherited step; the statement
		// is not post-processed here.
		if (parameters != null) {
			parameters.doPostProcess(flag, callback);
		}
	}

}
