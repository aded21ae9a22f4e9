/*
 * Adds a pass rule to a user task. The rule is a condition type code and a condition string, and
 * both are copied by clone and carried in JSON as "condition-type" and "condition". All other
 * behaviour comes from MetaUserTask through super calls.
 */
package com.vellelia.yeslibrary.meta.bpm.process.node;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A task that several participators sign; it passes by the condition (ConditionType: number, proportion or custom).
 */
public class MetaCountersign extends MetaUserTask {
    public static final String TAG_NAME = "Countersign";

    /**
     * -1 means no condition type has been set. The same -1 is the default fromJSON uses when the
     * key is missing.
     */
    private int conditionType = -1;
    /**
     * The text is read according to conditionType, for example a count or a proportion.
     */
    private String condition = "";

    public int getConditionType() {
        return conditionType;
    }

    public void setConditionType(int conditionType) {
        this.conditionType = conditionType;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public MetaCountersign newInstance() {
        return new MetaCountersign();
    }

    @Override
    public MetaCountersign clone() {
        MetaCountersign newObject = (MetaCountersign) super.clone();
        // super.clone copies the user task fields. The two pass-rule fields are then set by hand,
        // since the base clone does not know them.
        newObject.setConditionType(conditionType);
        newObject.setCondition(condition);
        return newObject;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("condition-type", conditionType);
        json.put("condition", condition);
        return json;
    }

    @Override
    public void fromJSON(JSONObject json) throws JSONException {
        super.fromJSON(json);
        // Missing keys fall back to -1 and "", so an absent rule reads the same as a fresh node.
        conditionType = json.optInt("condition-type", -1);
        condition = json.optString("condition", "");
    }

    @Override
    public int getNodeType() {
        return NodeType.COUNTERSIGN;
    }
}
