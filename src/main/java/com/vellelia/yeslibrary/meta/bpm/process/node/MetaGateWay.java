/*
 * Gateway node of a process graph, tagged "GateWay", with a condition string. The condition is
 * written to JSON under the key "condition" after the MetaNode fields and read back from the same
 * key.
 */
package com.vellelia.yeslibrary.meta.bpm.process.node;

import org.json.JSONException;
import org.json.JSONObject;

public class MetaGateWay extends MetaNode {
    public static final String TAG_NAME = "GateWay";

    /**
     * Starts empty, so toJSON writes "" when no condition has been set.
     */
    private String condition = "";

    @Override
    public int getNodeType() {
        return NodeType.GATE_WAY;
    }

    @Override
    public String getTagName() {
        return MetaGateWay.TAG_NAME;
    }

    @Override
    public MetaGateWay clone() {
        // The cast requires MetaNode.clone to return an instance of this runtime class.
        return (MetaGateWay) super.clone();
    }

    @Override
    public MetaGateWay newInstance() {
        return new MetaGateWay();
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    @Override
    public void fromJSON(JSONObject json) throws JSONException {
        // MetaNode fields are read first, then the condition.
        super.fromJSON(json);
        // getString throws JSONException when the "condition" key is missing, so that key is
        // required on input.
        this.condition = json.getString("condition");
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        // The key must match the one fromJSON reads.
        json.put("condition", condition);
        return json;
    }
}
