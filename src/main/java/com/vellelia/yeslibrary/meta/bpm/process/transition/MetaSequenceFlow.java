/*
 * A transition that adds a condition string, a state and a trigger to the target key and graphic
 * kept by MetaTransition. Clone, toJSON and fromJSON each run the base version first and then
 * handle "condition", "state" and "trigger".
 */
package com.vellelia.yeslibrary.meta.bpm.process.transition;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The normal flow to the target node, taken when its condition holds.
 */
public class MetaSequenceFlow extends MetaTransition {
    public static final String TAG_NAME = "SequenceFlow";

    /**
     * Starts as the string "True"; fromJSON uses the same value when "condition" is absent, so the
     * default survives a round trip.
     */
    private String condition = "True";
    private String state = "";
    private String trigger = "";

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTrigger() {
        return trigger;
    }

    public void setTrigger(String trigger) {
        this.trigger = trigger;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public MetaSequenceFlow newInstance() {
        return new MetaSequenceFlow();
    }

    @Override
    public MetaSequenceFlow clone() {
        // The base clone builds the copy through newInstance, which returns this class, so the
        // cast holds.
        MetaSequenceFlow newObject = (MetaSequenceFlow) super.clone();
        newObject.setCondition(condition);
        newObject.setState(state);
        newObject.setTrigger(trigger);
        return newObject;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("condition", condition);
        json.put("state", state);
        json.put("trigger", trigger);
        return json;
    }

    @Override
    public void fromJSON(JSONObject json) throws JSONException {
        super.fromJSON(json);
        // Each missing entry falls back to the field's initial value: "True" for condition, empty
        // for state and trigger.
        condition = json.optString("condition", "True");
        state = json.optString("state", "");
        trigger = json.optString("trigger", "");
    }
}
