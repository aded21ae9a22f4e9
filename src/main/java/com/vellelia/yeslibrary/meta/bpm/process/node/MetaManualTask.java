/*
 * Marks a node as a manual task by supplying its own tag name and the MANUAL_TASK node type, and
 * leaves state and cloning to MetaNode.
 */
package com.vellelia.yeslibrary.meta.bpm.process.node;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields of its own, so its JSON is exactly what MetaNode writes and reads.
 */
public class MetaManualTask extends MetaNode {
    public static final String TAG_NAME = "ManualTask";

    public MetaManualTask() {
    }

    @Override
    public String getTagName() {
        return MetaManualTask.TAG_NAME;
    }

    @Override
    public int getNodeType() {
        return NodeType.MANUAL_TASK;
    }

    /**
     * The cast relies on super.clone returning an object whose runtime class is MetaManualTask.
     */
    @Override
    public MetaManualTask clone() {
        return (MetaManualTask) super.clone();
    }

    /**
     * Returns a fresh, empty MetaManualTask rather than a plain MetaNode.
     */
    @Override
    public MetaManualTask newInstance() {
        return new MetaManualTask();
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        return super.toJSON();
    }

    @Override
    public void fromJSON(JSONObject json) throws JSONException {
        super.fromJSON(json);
    }
}
