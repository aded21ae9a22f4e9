/*
 * Adds the key of another process and a sync mode code to the base node. Both are copied by clone
 * and always written to JSON, as "sub-process-key" and "sync-mode".
 */
package com.vellelia.yeslibrary.meta.bpm.process.node;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Starts another process; syncMode (SyncMode) says whether this one waits for it.
 */
public class MetaSubProcess extends MetaNode {
    public static final String TAG_NAME = "SubProcess";

    /**
     * Empty until set, and the same "" is the fromJSON default.
     */
    private String subProcessKey = "";
    /**
     * Starts at 0, and fromJSON uses 0 when "sync-mode" is missing.
     */
    private int syncMode = 0;

    public String getSubProcessKey() {
        return subProcessKey;
    }

    public void setSubProcessKey(String subProcessKey) {
        this.subProcessKey = subProcessKey;
    }

    public int getSyncMode() {
        return syncMode;
    }

    public void setSyncMode(int syncMode) {
        this.syncMode = syncMode;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public MetaSubProcess newInstance() {
        return new MetaSubProcess();
    }

    @Override
    public MetaSubProcess clone() {
        MetaSubProcess newObject = (MetaSubProcess) super.clone();
        // super.clone copies the base node fields, and these two values are then copied by hand.
        newObject.setSubProcessKey(subProcessKey);
        newObject.setSyncMode(syncMode);
        return newObject;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("sub-process-key", subProcessKey);
        json.put("sync-mode", syncMode);
        return json;
    }

    @Override
    public void fromJSON(JSONObject json) throws JSONException {
        super.fromJSON(json);
        // Missing keys read as "" and 0, which match a fresh node.
        subProcessKey = json.optString("sub-process-key", "");
        syncMode = json.optInt("sync-mode", 0);
    }

    @Override
    public int getNodeType() {
        return NodeType.SUB_PROCESS;
    }
}
