/*
 * Join node of a process graph, tagged "Join", with an integer join count. The count is stored in
 * JSON as "join-count" after the MetaNode fields and read back from the same key.
 */
package com.vellelia.yeslibrary.meta.bpm.process.node;

import org.json.JSONException;
import org.json.JSONObject;

public class MetaJoin extends MetaNode {

    public static final String TAG_NAME = "Join";

    public MetaJoin() {
    }

    /**
     * Defaults to 0, the same value fromJSON uses when the key is absent.
     */
    private int joinCount = 0;

    @Override
    public String getTagName() {
        return MetaJoin.TAG_NAME;
    }

    @Override
    public int getNodeType() {
        return NodeType.JOIN;
    }

    @Override
    public MetaJoin clone() {
        // The cast requires MetaNode.clone to return an instance of this runtime class.
        return (MetaJoin) super.clone();
    }

    @Override
    public MetaJoin newInstance() {
        return new MetaJoin();
    }

    public int getJoinCount() {
        return joinCount;
    }

    public void setJoinCount(int joinCount) {
        this.joinCount = joinCount;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject obj = super.toJSON();
        // The key must match the one fromJSON reads.
        obj.put("join-count", joinCount);
        return obj;   
    }

    @Override
    public void fromJSON(JSONObject json) throws JSONException {
        super.fromJSON(json);
        // optInt gives 0 instead of throwing when "join-count" is missing or cannot be read as a
        // number, e.g. {} sets joinCount to 0.
        joinCount = json.optInt("join-count");
    }
}
