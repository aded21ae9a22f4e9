package com.vellelia.yeslibrary.common.struct.condition;

import com.vellelia.yeslibrary.common.json.SerializationException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A condition item read back from its JSON form.
 */
public class ConditionItem extends TranformConditionItem {

	public ConditionItem(JSONObject jsonObj) throws SerializationException, JSONException {
		super(jsonObj);
	}
}
