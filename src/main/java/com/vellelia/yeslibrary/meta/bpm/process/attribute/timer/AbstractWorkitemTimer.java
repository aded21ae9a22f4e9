/*
 * Extends the base timer with a userInfo string. It appends userInfo to the base JSON under
 * user-info and copies it after the base clone has set key and period.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute.timer;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A timer that acts on the workitem when it fires; userInfo is the comment it leaves.
 */
public abstract class AbstractWorkitemTimer extends AbstractTimer {
	private String userInfo = "";

	public String getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(String userInfo) {
		this.userInfo = userInfo;
	}

	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject json = super.toJSON();
		json.put("user-info", userInfo);
		return json;
	}

	@Override
	public void fromJSON(JSONObject json) throws JSONException {
		super.fromJSON(json);
		// Absent user-info reads as the empty string, like a new object.
		userInfo = json.optString("user-info", "");
	}

	@Override
	public AbstractMetaObject clone() {
		// The base clone builds the copy through newInstance, so the cast holds for the concrete
		// subclasses that return their own type.
		AbstractWorkitemTimer newObject = (AbstractWorkitemTimer) super.clone();
		newObject.setUserInfo(userInfo);
		return newObject;
	}
}
