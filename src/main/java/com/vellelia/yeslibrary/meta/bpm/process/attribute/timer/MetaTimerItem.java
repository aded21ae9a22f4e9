/*
 * Concrete timer that adds a trigger string and a repeat flag to the key and period from
 * AbstractTimer. In clone, toJSON and fromJSON, the base handles key and period first, then
 * trigger and repeat are added.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute.timer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A timer that runs its trigger formula when the period is over, once or repeatedly.
 */
public class MetaTimerItem extends AbstractTimer {
	public static final String TAG_NAME = "TimerItem";

	private String trigger = "";
	private boolean repeat = false;

	public String getTrigger() {
		return trigger;
	}

	public void setTrigger(String trigger) {
		this.trigger = trigger;
	}

	public boolean isRepeat() {
		return repeat;
	}

	public void setRepeat(boolean repeat) {
		this.repeat = repeat;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaTimerItem newInstance() {
		return new MetaTimerItem();
	}

	@Override
	public MetaTimerItem clone() {
		// The cast holds because the base clone calls this class's newInstance.
		MetaTimerItem newObject = (MetaTimerItem) super.clone();
		newObject.setTrigger(trigger);
		newObject.setRepeat(repeat);
		return newObject;
	}

	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject json = super.toJSON();
		json.put("trigger", trigger);
		json.put("repeat", repeat);
		return json;
	}

	@Override
	public void fromJSON(JSONObject json) throws JSONException {
		super.fromJSON(json);
		trigger = json.optString("trigger", "");
		// Absent repeat reads as false and absent trigger as empty, matching a new object.
		repeat = json.optBoolean("repeat", false);
	}
}
