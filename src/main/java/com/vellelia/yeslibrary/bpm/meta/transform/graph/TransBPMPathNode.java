/*
 * Holds one path step as three ints (step ID, source and target) and converts it to and from a
 * JSON object keyed stepid, source and target.
 */
package com.vellelia.yeslibrary.bpm.meta.transform.graph;

import com.vellelia.yeslibrary.common.json.JSONSerializable;

import org.json.JSONObject;

public class TransBPMPathNode implements JSONSerializable {

    /**
     * -1 marks a value not yet set by the three-argument constructor or fromJSON.
     */
    public int stepID = -1;
    public int source = -1;
    public int target = -1;

    public TransBPMPathNode() {
    }

    public TransBPMPathNode(int stepID, int source, int target) {
        this.stepID = stepID;
        this.source = source;
        this.target = target;
    }

    @Override
    public JSONObject toJSON() throws Exception {
        JSONObject json = new JSONObject();
        json.put("stepid", stepID);
        json.put("source", source);
        json.put("target", target);
        return json;
    }

    @Override
    public void fromJSON(JSONObject jsonObj) throws Exception {
        // JSONObject.getInt throws when a key is missing, and fields are assigned in order, so a
        // failure on a later key leaves the earlier fields already overwritten.
        stepID = jsonObj.getInt("stepid");
        source = jsonObj.getInt("source");
        target = jsonObj.getInt("target");
    }
}
