/*
 * Reads and writes keys of a JSONObject target, with ID as the key.
 */
package com.vellelia.yeslibrary.parser.impl;

import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONObjectValueImpl implements IViewValueImpl {
	@Override
	public void setValue(Object instance, ViewEvalContext context, String object, String ID, Object value) throws JSONException {
		JSONObject json = (JSONObject) instance;
		json.put(ID, value);
	}

	@Override
	public Object getValue(Object instance, ViewEvalContext context, String object, String ID) throws JSONException {
		JSONObject json = (JSONObject) instance;
		// The has check makes a missing key read as null instead of throwing a JSONException from
		// get.
		if (json.has(ID)) {
			return json.get(ID);
		} else {
			return null;
		}
	}

}
