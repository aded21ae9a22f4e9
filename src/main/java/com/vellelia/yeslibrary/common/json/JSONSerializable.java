/*
 * Contract for objects that turn themselves into a JSONObject and back.
 */
package com.vellelia.yeslibrary.common.json;

import org.json.JSONObject;

public interface JSONSerializable {
	public JSONObject toJSON() throws Exception;
	public void fromJSON(JSONObject jsonObj) throws Exception;
}
