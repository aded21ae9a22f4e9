/*
 * Holds a query participator: an SQL string and an optional parameter collection that stays null
 * until parsed, set or read from JSON. When parsing, a QueryParameterCollection tag creates the
 * collection, stores it in its field and preprocesses it before returning it. getChildMetaObjects
 * then reports that collection as the only child. clone copies the collection, and the JSON form
 * nests it under parameter-collection.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute.participator;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Participators returned by a query: the SQL and its parameters.
 */
public class MetaQuery extends Participator {
	public static final String TAG_NAME = "Query";

	private String SQL = "";
	private MetaQueryParameterCollection parameterCollection = null;

	public String getSQL() {
		return SQL;
	}

	public void setSQL(String SQL) {
		this.SQL = SQL;
	}

	public MetaQueryParameterCollection getParameterCollection() {
		return parameterCollection;
	}

	public void setParameterCollection(MetaQueryParameterCollection parameterCollection) {
		this.parameterCollection = parameterCollection;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaQuery newInstance() {
		return new MetaQuery();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		if (parameterCollection != null) {
			list.add(parameterCollection);
		}
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject child = null;
		// The tag match ignores case. A second such tag replaces the earlier collection and does
		// not merge with it.
		if (tagName.equalsIgnoreCase("QueryParameterCollection")) {
			parameterCollection = new MetaQueryParameterCollection();
			child = parameterCollection;
		}
		// Any other tag leaves child null, so nothing is preprocessed and null is returned.
		if (child != null) {
			child.preProcessMetaObject(env, doc, node, flag, runType);
		}
		return child;
	}

	@Override
	public MetaQuery clone() {
		MetaQuery newObject = newInstance();
		newObject.setSQL(SQL);
		// The collection is cloned rather than shared, so changes to the copy's collection object
		// do not replace this query's.
		newObject.setParameterCollection(parameterCollection == null ? null : (MetaQueryParameterCollection) parameterCollection.clone());
		return newObject;
	}

	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("sql", SQL);
		// The key is omitted when there is no collection, and fromJSON then leaves the field
		// alone.
		if (parameterCollection != null) {
			json.put("parameter-collection", parameterCollection.toJSON());
		}
		return json;
	}

	@Override
	public void fromJSON(JSONObject json) throws JSONException {
		SQL = json.optString("sql", "");
		JSONObject parameterCollectionJSON = json.optJSONObject("parameter-collection");
		// An absent parameter-collection leaves the field as it was; on a new object that is null.
		if (parameterCollectionJSON != null) {
			parameterCollection = new MetaQueryParameterCollection();
			parameterCollection.fromJSON(parameterCollectionJSON);
		}
	}
}
